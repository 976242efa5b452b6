/*
 * Receives the card-detail result for PayClickListener's CC branch; only the two confirm callbacks
 * act.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;

import com.fenvenex.isdk.ConfirmCallback;

class PayCallback implements ConfirmCallback {

    /**
     * Supplies the context, which onConfirm casts to Activity, so the listener must be built with
     * an Activity.
     */
    final PayClickListener parent;

    PayCallback(PayClickListener payClickListener) {
        this.parent = payClickListener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String str) {
    }

    @Override
    public final void onConfirm(String str, String str2) {
        ((Activity) this.parent.context).finish();
    }

    @Override
    public final void onConfirmDetailed(String str, String str2, String str3) {
        // Passes the three returned values on with the type that is selected when the callback
        // fires.
        ISDKScreens.updateSelectedCcdcDetails(this.parent.context, str, str2, str3, ISDKScreens.selectedAccountType);
    }

    @Override
    public final void onCompromised() {
    }

    @Override
    public final void onFailure() {
    }
}
