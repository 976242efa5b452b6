package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.OtpResultCallback;
import com.fenvenex.isdk.UpiRequestFlow;

/**
 * Handles the OTP result the same way the grid callback does.
 */
class TextCallback implements OtpResultCallback {

    final TextSubmitClickListener parent;

    TextCallback(TextSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        // stub
    }

    @Override
    public void onStatus(String arg0) {
        // stub
    }

    /**
     * Finishes the activity before reporting, so listeners run after the screen starts closing.
     */
    @Override
    public void onSuccess(String reference,
                          String message) {

        ((Activity) parent.context).finish();

        // Sessions get prepare then data result; others get complete then auth result.
        if (ISDKScreens.isIMobileSession) {

            UpiRequestFlow
                    .getSecondaryListener()
                    .onPrepare();

            UpiRequestFlow
                    .getSecondaryListener()
                    .onDataResult(
                            OrderData.getOrderId(),
                            message,
                            reference,
                            ISDKScreens.activeWallet);

        } else {

            UpiRequestFlow
                    .getPrimaryListener()
                    .onComplete();

            UpiRequestFlow
                    .getPrimaryListener()
                    .onAuthResult(
                            OrderData.getOrderId(),
                            message,
                            reference,
                            ISDKScreens.activeWallet);
        }
    }

    @Override
    public void onCancel() {
        // stub
    }

    @Override
    public void onFailure(String errorCode,
                          String errorMessage) {

        // The toast is skipped for a null message only.
        if (errorMessage != null) {

            Toast.makeText(
                    parent.context,
                    errorMessage,
                    Toast.LENGTH_LONG)
                    .show();
        }

        // Only IMPS03 in a session reports the receipt code and closes the screen.
        if (ISDKScreens.isIMobileSession
                && errorCode.equalsIgnoreCase("IMPS03")) {

            UpiRequestFlow
                    .getSecondaryListener()
                    .onStatusCode(AppConstants.STEP_RECEIPT_CODE);

            ((Activity) parent.context).finish();
        }
    }

    @Override
    public void onComplete() {
        // stub
    }
}
