/*
 * Handles the customer-status result for SdkInitCallback. onError stores the returned string as
 * the no-auth session and starts the UPI service; UpiServiceCallback then turns the result into
 * the VPA setup screen. onWarning shows a toast.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.PinCallback;
import com.jalvovik.upi.InitUPI;

class UpiPayCallback implements PinCallback {

    final SdkInitCallback parent;

    UpiPayCallback(SdkInitCallback sdkInitCallback) {
        this.parent = sdkInitCallback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String str) {
    }

    @Override
    public final void onCompromised() {
    }

    @Override
    public final void onError(String str) {
        NoAuthSessionData.setNoAuthSession(str);
        // Only a number given to SdkInitCallback overwrites the stored one, so initService
        // receives whichever number is current in NoAuthSessionData.
        if (this.parent.mobileNo != null) {
            NoAuthSessionData.setMobileNo(this.parent.mobileNo);
        }
        InitUPI.initService(this.parent.context, null, NoAuthSessionData.getMobileNo(), NoAuthSessionData.getTransactionId(), new UpiServiceCallback(this));
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onWarning(String str) {
        // A null or blank warning falls back to the service-unavailable message.
        Toast.makeText(this.parent.context, (str == null || str.trim().length() <= 0) ? AppConstants.SERVICE_UNAVAILABLE_MESSAGE : str, Toast.LENGTH_LONG).show();
    }
}
