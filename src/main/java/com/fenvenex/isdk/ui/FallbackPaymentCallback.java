/*
 * Receives the outcome of the direct payment that PaymentClickListener starts in two cases: the
 * wallet is not IMB with an SBA account, and the customer email flag is not "1". The static
 * ISDKScreens.isIMobileSession flag picks the target. When it is true, the secondary
 * UpiRequestFlow listener is notified. Otherwise the primary listener is notified. A success
 * finishes the hosting Activity before either listener is told, and a failure first shows any
 * non-blank message as a toast.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.RegistrationCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class FallbackPaymentCallback implements RegistrationCallback {
    final PaymentClickListener owner;

    FallbackPaymentCallback(PaymentClickListener paymentClickListener) {
        this.owner = paymentClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String s) {
    }

    /**
     * owner.context must be an Activity, or the cast throws before any listener is notified. The
     * two strings reach the listener in reverse order: s1 first, then s.
     */
    @Override
    public void onSuccess(String s, String s1) {
        ((Activity) this.owner.context).finish();
        // Returning here means only the secondary listener hears about the result in an iMobile
        // session.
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
     * errorCode must be non-null in an iMobile session, because equalsIgnoreCase is called on it.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (errorMessage != null && errorMessage.trim().length() > 0) {
            Toast.makeText(this.owner.context, errorMessage, Toast.LENGTH_LONG).show();
        }
        // Outside an iMobile session every failure reports STEP_CONFIRM_CODE. Inside one, code
        // "IMPS03" in any letter case reports STEP_RECEIPT_CODE and closes the Activity. Any other
        // code reports STEP_CONFIRM_CODE and leaves the Activity open.
        if (!ISDKScreens.isIMobileSession) {
            UpiRequestFlow.getPrimaryListener().onStatusCode(AppConstants.STEP_CONFIRM_CODE);
        } else if (errorCode.equalsIgnoreCase("IMPS03")) {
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
