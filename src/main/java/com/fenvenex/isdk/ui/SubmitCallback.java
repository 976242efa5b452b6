package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.UpiRequestFlow;

class SubmitCallback implements PaymentEventListener {

    final SubmitClickListener parent;

    SubmitCallback(SubmitClickListener submitClickListener) {
        this.parent = submitClickListener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onInfo(String str) {
    }

    @Override
    public final void onResult(String str, String str2) {
        if (str2 != null) {
            Toast.makeText(this.parent.context, str2, 1).show();
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onSuccess() {
        ISDKScreens.showSelectAccount(this.parent.context);
    }

    @Override
    public final void onFailure4() {
        ((Activity) this.parent.context).finish();
        UpiRequestFlow.getConfigHolder().notifyExit();
    }

    @Override
    public final void onPending() {
        ((Activity) this.parent.context).finish();
        UpiRequestFlow.getSessionHolder().notifyExit();
    }

    @Override
    public final void onTimeout() {
        ((Activity) this.parent.context).finish();
        UpiRequestFlow.getConfigHolder().notifyExitWithCode(AppConstants.ACCOUNT_LIST_CODE);
    }

    @Override
    public final void onRetry() {
        ((Activity) this.parent.context).finish();
        UpiRequestFlow.getSessionHolder().notifyExitWithCode(AppConstants.ACCOUNT_LIST_CODE);
    }
}
