/*
 * Receives the outcome of the direct payment that PaymentClickListener starts when the IMB wallet
 * has an SBA account and the customer mobile flag is not "1". Its handling matches
 * FallbackPaymentCallback. The static ISDKScreens.isIMobileSession flag sends results to the
 * secondary UpiRequestFlow listener when true and to the primary one otherwise. A success finishes
 * the hosting Activity before notifying, and a failure shows any non-blank message as a toast.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.RegistrationCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class PaymentCallback implements RegistrationCallback {
    final PaymentClickListener owner;

    PaymentCallback(PaymentClickListener paymentClickListener) {
        this.owner = paymentClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String s) {
    }

    /**
     * The Activity is finished first, and owner.context must be an Activity or the cast throws.
     * The listener receives s1 before s.
     */
    @Override
    public void onSuccess(String s, String s1) {
        ((Activity) this.owner.context).finish();
        if (ISDKScreens.isIMobileSession) {
            UpiRequestFlow.getSecondaryListener().onComplete();
            UpiRequestFlow.getSecondaryListener().onAuthResult(OrderData.getOrderId(), s1, s, ISDKScreens.activeWallet);
            return;
        }
        UpiRequestFlow.getPrimaryListener().onPrepare();
        UpiRequestFlow.getPrimaryListener().onDataResult(OrderData.getOrderId(), s1, s, ISDKScreens.activeWallet);
    }

    @Override
    public void onCompromised() {
    }

    /**
     * s must be non-null in an iMobile session, because equalsIgnoreCase is called on it. For
     * example, s = "imps03" matches, reports STEP_RECEIPT_CODE and closes the Activity. Any other
     * code reports STEP_CONFIRM_CODE and keeps the screen open.
     */
    @Override
    public void onFailure(String s, String s1) {
        if (s1 != null && s1.trim().length() > 0) {
            Toast.makeText(this.owner.context, s1, Toast.LENGTH_LONG).show();
        }
        if (!ISDKScreens.isIMobileSession) {
            UpiRequestFlow.getPrimaryListener().onStatusCode(AppConstants.STEP_CONFIRM_CODE);
        } else if (s.equalsIgnoreCase("IMPS03")) {
            UpiRequestFlow.getSecondaryListener().onRetry(AppConstants.STEP_RECEIPT_CODE);
            ((Activity) this.owner.context).finish();
        } else {
            UpiRequestFlow.getSecondaryListener().onRetry(AppConstants.STEP_CONFIRM_CODE);
        }
    }

    @Override
    public void onFailure() {
    }
}
