/*
 * Implements an action callback whose reset restarts the UPI payment flow with three null
 * arguments; selecting an option does nothing.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;

import com.fenvenex.isdk.UpiRequestFlow;
import com.fenvenex.isdk.callback.ActionCallback;

final class ResetCallback implements ActionCallback {

    final Context context;

    ResetCallback(Context context) {
        this.context = context;
    }

    @Override
    public void selectOption(int position) {
        //stub
    }

    @Override
    public void reset() {
        // The String casts fix the parameter types of the null arguments, so the call resolves to
        // the overload that takes Strings.
        UpiRequestFlow.restartUpiPaymentFlow(this.context, (String) null, (String) null, (String) null);
    }
}
