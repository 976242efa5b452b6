/*
 * Closes the activity when a payment succeeds. On dismissal it also closes the activity. For type
 * CC or DC, in any letter case, it then stores the three carried values as credit or debit card
 * details and reports the matching choice code to the primary listener. A null type or any other
 * type does nothing more.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.content.Context;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.ConfirmationCallback;
import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.UpiRequestFlow;

final class PaymentFinishCallback implements ConfirmationCallback {

    /**
     * Must be an Activity, since both success and dismissal cast it in order to finish.
     */
    final Context context;
    final String paymentType;
    final String value2;
    final String value3;
    final String value4;

    PaymentFinishCallback(Context context, String paymentType, String value2, String value3, String value4) {
        this.context = context;
        this.paymentType = paymentType;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onSuccess(String transactionId, String remarks) {
        ((Activity) context).finish();
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onDismiss() {
        ((Activity) context).finish();
        if (paymentType != null) {
            if (paymentType.equalsIgnoreCase("CC")) {
                CustomerSession.setCreditCardDetails(value2, value3, value4);
                // The card details are stored before the listener is told which choice was made.
                UpiRequestFlow.getPrimaryListener().onCount(AppConstants.CHOICE_ONE);
            } else if (paymentType.equalsIgnoreCase("DC")) {
                CustomerSession.setDebitCardDetails(value2, value3, value4);
                UpiRequestFlow.getPrimaryListener().onCount(AppConstants.CHOICE_TWO);
            }
        }
    }
}
