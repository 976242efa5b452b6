/*
 * After registration, stores the loaded account list in PaymentState, clears the root layout and
 * shows bank account registration with the submit listener's context and flag. The other callbacks
 * are empty.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.AccountItem;
import com.fenvenex.isdk.ItemsCallback;
import com.fenvenex.isdk.PaymentState;

import java.util.ArrayList;

class VpaListAfterRegisterCallback implements ItemsCallback {

    /**
     * Supplies the context and flag to the registration screen.
     */
    final SetVpaSubmitClickListener parent;

    VpaListAfterRegisterCallback(SetVpaSubmitClickListener holder) {
        this.parent = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onItemsLoaded(ArrayList<AccountItem> accounts) {
        PaymentState.setOrderItems(accounts);
        ISDKScreens.rootLayout.removeAllViews();
        ISDKScreens.showBankAccountRegistration(parent.context, parent.flag);
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onDismiss() {
    }
}
