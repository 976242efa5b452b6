/*
 * Receives the result of the GCA request that PaymentClickListener starts when the IMB wallet has
 * an SBA account and the customer mobile flag is "1". Only onDetails acts: it clears
 * ISDKScreens.rootLayout and shows the card expiry form with the four returned values. Every other
 * callback is ignored.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.PaymentDetailsListener;

class ImbPaymentCallback implements PaymentDetailsListener {
    final PaymentClickListener owner;

    ImbPaymentCallback(PaymentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onResult(String data, String message) {
    }

    @Override
    public void onDetails(String imeiNo, String token, String operator, String loginId) {
        // Removing the current views first means the form replaces the screen rather than being
        // added below it.
        ISDKScreens.rootLayout.removeAllViews();
        ISDKScreens.showCardExpiryForm(this.owner.context, imeiNo, token, operator, loginId);
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onFailure() {
    }
}
