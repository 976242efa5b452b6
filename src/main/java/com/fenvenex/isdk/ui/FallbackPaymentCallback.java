package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.RegistrationCallback;
import com.fenvenex.isdk.UpiRequestFlow;

/**
 * Same routing as PaymentCallback, used for the POC path when no separate login step is needed.
 */
class FallbackPaymentCallback implements RegistrationCallback {
    final PaymentClickListener owner;

    FallbackPaymentCallback(PaymentClickListener paymentClickListener) {
        this.owner = paymentClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String s) {
    }

    @Override
    public void onSuccess(String s, String s1) {
        ((Activity) this.owner.context).finish();
        if (ISDKScreens.isIMobileSession) {
            UpiRequestFlow.getSecondaryListener().onFinish();
            UpiRequestFlow.getSecondaryListener().onPaymentSuccess(OrderData.getOrderId(), s1, s, ISDKScreens.activeWallet);
            return;
        }
        UpiRequestFlow.getPrimaryListener().onFinish();
        UpiRequestFlow.getPrimaryListener().onPaymentSuccess(OrderData.getOrderId(), s1, s, ISDKScreens.activeWallet);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (errorMessage != null && errorMessage.trim().length() > 0) {
            Toast.makeText(this.owner.context, errorMessage, Toast.LENGTH_LONG).show();
        }
        if (!ISDKScreens.isIMobileSession) {
            UpiRequestFlow.getPrimaryListener().onPaymentFailure(AppConstants.STEP_CONFIRM_CODE);
        } else if (errorCode.equalsIgnoreCase("IMPS03")) {
            UpiRequestFlow.getSecondaryListener().onPaymentFailure(AppConstants.STEP_RECEIPT_CODE);
            ((Activity) this.owner.context).finish();
        } else {
            UpiRequestFlow.getSecondaryListener().onPaymentFailure(AppConstants.STEP_CONFIRM_CODE);
        }
    }


    @Override
    public void onComplete() {
    }
}
