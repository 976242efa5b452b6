/*
 * Handles the reply to the customer check started by SpinnerSelectListener, branching on status.
 * For "0" it shows the server message, or the service-unavailable text when the message is null or
 * empty. It then closes the activity and reports ERROR_NETWORK to the stored listener. For "110"
 * and "111" it fetches account details for the returned VPA into the spinner listener's list view.
 * A null or any other status does nothing. Exceptions are logged and not rethrown.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentStatusListener;
import com.fenvenex.isdk.UpiRequestFlow;

class CustomerCheckCallback implements PaymentStatusListener {


    final SpinnerSelectListener parent;

    CustomerCheckCallback(SpinnerSelectListener parent) {
        this.parent = parent;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onSuccess() {
        // stub
    }

    @Override
    public void onFailure3() {
        // stub
    }

    @Override
    public void onResult(String vpa, String status, String message) {

        try {
            if (status != null) {

                if (status.equals("0")) {
                    if (message != null && message.length() > 0) {
                        Toast.makeText(
                                this.parent.context,
                                message,
                                Toast.LENGTH_LONG)
                                .show();

                    } else {
                        Toast.makeText(
                                this.parent.context,
                                AppConstants.SERVICE_UNAVAILABLE_MESSAGE,
                                Toast.LENGTH_LONG)
                                .show();
                    }

                    ((Activity) this.parent.context).finish();

                    // Runs after finish(), so the listener hears of the error once the activity is
                    // already closing.
                    UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);

                } else if (status.equals("110")) {
                    // The two account fetches differ only in their last argument: true for "110",
                    // false for "111".
                    ISDKScreens.fetchAccountDetailsForVpa(this.parent.context, this.parent.listView, vpa, false, true);

                } else if (status.equals("111")) {
                    ISDKScreens.fetchAccountDetailsForVpa(this.parent.context, this.parent.listView, vpa, false, false);

                }
            }
        } catch (Exception ex) {
            // A ClassCastException from a non-Activity context also ends up here and is only
            // logged.
            Logger.logError("Error ISDKcreens::checkIsCustomerAcmeCustomer : ", ex.toString());
        }
    }

    @Override
    public void onCompromised() {

    }

    @Override
    public void onFailure() {

    }
}
