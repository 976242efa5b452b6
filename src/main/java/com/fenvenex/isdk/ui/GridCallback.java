/*
 * Receives the outcome of grid-card validation from GridValidateClickListener. On success it
 * closes the activity and then notifies one of two listeners, chosen by
 * ISDKScreens.isIMobileSession. The secondary listener gets onComplete then onAuthResult, and the
 * primary gets onPrepare then onDataResult. Both receive the order id, message, reference and
 * active wallet. On failure it toasts a non-null message. Only in a session with error code
 * "IMPS03" does it also ask the secondary listener to retry with STEP_RECEIPT_CODE and close the
 * activity; other failures leave the screen open.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.BalanceCallback;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.UpiRequestFlow;

class GridCallback implements BalanceCallback {

    final GridValidateClickListener parent;

    GridCallback(GridValidateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        // stub
    }

    @Override
    public void onSuccess(String status) {
        // stub
    }

    @Override
    public void onSuccess(String reference, String message) {

        ((Activity) parent.context).finish();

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

        }
        else {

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

        // errorCode must be non-null whenever isIMobileSession is true, because equalsIgnoreCase
        // is then called on it; outside a session it is never read.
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
