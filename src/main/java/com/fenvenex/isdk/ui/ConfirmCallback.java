/*
 * Receives the answer to the GCA request made by AccountItemClickListener. It reaches the list
 * callback's context, title and finish flag through parent.parent. A details reply opens the card
 * expiry form with its four strings, the inverted finish flag and the title. A result reply closes
 * the current activity and reports ERROR_NETWORK to the stored listener. The remaining hooks do
 * nothing.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentDetailsListener;
import com.fenvenex.isdk.UpiRequestFlow;

class ConfirmCallback implements PaymentDetailsListener {

    final AccountItemClickListener parent;

    ConfirmCallback(AccountItemClickListener parent) {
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
    public void onCompromised() {
        // stub
    }

    @Override
    public void onFailure() {
        // stub
    }

    @Override
    public void onResult(String code, String message) {
            ((Activity) parent.parent.context).finish();
            // The reply's code and message are not used; the stored listener always receives
            // ERROR_NETWORK from this path.
            UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);
    }

    @Override
    public void onDetails(String status,
                          String payee,
                          String remarks,
                          String txnId) {

        // The context is cast to Activity on the result path, so the account list must be built
        // with an Activity context for both paths to work.
        ISDKScreens.showCardExpiryFormWithRetry(
                parent.parent.context,
                status,
                payee,
                remarks,
                txnId,
                !parent.parent.finishOnSelect,
                parent.parent.title);
    }
}
