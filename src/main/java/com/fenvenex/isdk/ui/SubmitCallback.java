/*
 * Default PaymentEventListener for the login submit. It toasts result messages and opens account
 * selection on plain success. For the four terminal outcomes it finishes the hosting activity,
 * then notifies the config or session holder.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.UpiRequestFlow;

class SubmitCallback implements PaymentEventListener {

    /**
     * Its context is cast to Activity by the terminal callbacks, so it must be one.
     */
    final SubmitClickListener parent;

    SubmitCallback(SubmitClickListener submitClickListener) {
        this.parent = submitClickListener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String str) {
    }

    @Override
    public final void onResult(String str, String str2) {
        // A null message is ignored; any other text, even empty, is toasted.
        if (str2 != null) {
            Toast.makeText(this.parent.context, str2, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCompromised() {
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        ISDKScreens.showSelectAccount(this.parent.context);
    }

    @Override
    public final void onAccountMatched() {
        ((Activity) this.parent.context).finish();
        UpiRequestFlow.getConfigHolder().onEnd();
    }

    @Override
    public final void onPending() {
        ((Activity) this.parent.context).finish();
        UpiRequestFlow.getSessionHolder().onShow();
    }

    @Override
    public final void onTimeout() {
        ((Activity) this.parent.context).finish();
        // Timeout and retry both pass ACCOUNT_LIST_CODE: timeout to the config holder's onStep,
        // and retry to the session holder's onIndex.
        UpiRequestFlow.getConfigHolder().onStep(AppConstants.ACCOUNT_LIST_CODE);
    }

    @Override
    public final void onRetry() {
        ((Activity) this.parent.context).finish();
        UpiRequestFlow.getSessionHolder().onIndex(AppConstants.ACCOUNT_LIST_CODE);
    }
}
