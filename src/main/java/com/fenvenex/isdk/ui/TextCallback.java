/*
 * Receives the outcome of OTP validation from TextSubmitClickListener. Success closes the activity
 * before any listener hears of it. It then sends the order id, message, reference and active
 * wallet to the secondary or primary listener, chosen by the session flag. A failure toasts a
 * non-null message. Within a session, error code "IMPS03" also asks the secondary listener to
 * retry with STEP_RECEIPT_CODE and closes the activity; any other failure leaves the screen open
 * for another attempt.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.OtpValidationCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class TextCallback implements OtpValidationCallback {

    final TextSubmitClickListener parent;

    TextCallback(TextSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        // stub
    }

    @Override
    public void onSuccess(String arg0) {
        // stub
    }

    @Override
    public void onSuccess(String reference,
                          String message) {

        ((Activity) parent.context).finish();

        // Sessions get complete then auth result; others get prepare then data result.
        if (ISDKScreens.isIMobileSession) {

            UpiRequestFlow
                    .getSecondaryListener()
                    .onComplete();

            // The message is passed before the reference, the reverse of this method's parameter
            // order.
            UpiRequestFlow
                    .getSecondaryListener()
                    .onAuthResult(
                            OrderData.getOrderId(),
                            message,
                            reference,
                            ISDKScreens.activeWallet);

        } else {

            UpiRequestFlow
                    .getPrimaryListener()
                    .onPrepare();

            UpiRequestFlow
                    .getPrimaryListener()
                    .onDataResult(
                            OrderData.getOrderId(),
                            message,
                            reference,
                            ISDKScreens.activeWallet);
        }
    }

    @Override
    public void onCompromised() {
        // stub
    }

    @Override
    public void onFailure(String errorCode,
                          String errorMessage) {

        if (errorMessage != null) {

            Toast.makeText(
                    parent.context,
                    errorMessage,
                    Toast.LENGTH_LONG)
                    .show();
        }

        // errorCode must not be null while a session is active, because equalsIgnoreCase is called
        // on it; outside a session it is not read.
        if (ISDKScreens.isIMobileSession
                && errorCode.equalsIgnoreCase("IMPS03")) {

            UpiRequestFlow
                    .getSecondaryListener()
                    .onRetry(AppConstants.STEP_RECEIPT_CODE);

            ((Activity) parent.context).finish();
        }
    }

    @Override
    public void onFailure() {
        // stub
    }
}
