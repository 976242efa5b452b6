/*
 * After the provider list is fetched, stores the loaded accounts in PaymentState, clears the root
 * layout and shows bank account registration again. The other callbacks are empty.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.AccountItem;
import com.fenvenex.isdk.ItemsCallback;
import com.fenvenex.isdk.PaymentState;

import java.util.ArrayList;

class VpaListRefreshCallback implements ItemsCallback {
    final VpaRegisterCallback parent;

    VpaListRefreshCallback(VpaRegisterCallback holder) {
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
        // Reaches the submit listener through VpaRegisterCallback to get the context and flag.
        ISDKScreens.showBankAccountRegistration(parent.parent.context, parent.parent.flag);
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
