/*
 * Handles the outcomes of a request started by the VPA save listener. A non-null result text is
 * shown as a toast, and success redraws the root layout with account selection. The
 * account-matched, pending, timeout and retry outcomes each close the activity and then notify the
 * config or session holder; timeout and retry pass the account list code.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.UpiRequestFlow;

class ScreenCallback implements PaymentEventListener {
    /**
     * Supplies the Context, which must be an Activity for the four closing outcomes.
     */
    final VpaSaveClickListener owner;

    ScreenCallback(VpaSaveClickListener holder) {
        this.owner = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onResult(String id, String result) {
        if (result != null) {
            Toast.makeText(owner.context, result, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        ISDKScreens.rootLayout.removeAllViews();
        ISDKScreens.showSelectAccount(owner.context);
    }

    @Override
    public void onAccountMatched() {
        ((Activity)owner.context).finish();
        UpiRequestFlow.getConfigHolder().onEnd();
    }

    @Override
    public void onPending() {
        ((Activity)owner.context).finish();
        UpiRequestFlow.getSessionHolder().onShow();
    }

    @Override
    public void onTimeout() {
        ((Activity)owner.context).finish();
        UpiRequestFlow.getConfigHolder().onStep(AppConstants.ACCOUNT_LIST_CODE);
    }

    @Override
    public void onRetry() {
        ((Activity)owner.context).finish();
        UpiRequestFlow.getSessionHolder().onIndex(AppConstants.ACCOUNT_LIST_CODE);
    }
}
