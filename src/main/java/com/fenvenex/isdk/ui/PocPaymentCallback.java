/*
 * Receives the result of the OTP request that PaymentClickListener starts outside the IMB/SBA case
 * when the customer email flag is "1". A two-string success clears ISDKScreens.rootLayout and
 * opens the MPIN entry with both values. A failure only shows a non-blank message as a toast and
 * notifies no UpiRequestFlow listener.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.LoginCallback;

class PocPaymentCallback implements LoginCallback {
    final PaymentClickListener owner;
    PocPaymentCallback(PaymentClickListener owner){
        this.owner = owner;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onSuccess(String officelocation, String homeLocation) {
        ISDKScreens.rootLayout.removeAllViews();
        ISDKScreens.showMpinEntry(this.owner.context, officelocation, homeLocation);
    }

    @Override
    public void onCompromised() {

    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (errorMessage != null && errorMessage.trim().length() > 0) {
            Toast.makeText(this.owner.context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {
    }
}
