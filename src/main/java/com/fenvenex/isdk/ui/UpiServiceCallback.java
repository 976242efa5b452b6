/*
 * Ends the init chain: parent.parent reaches the SdkInitCallback, whose context and optional
 * mobile number open the VPA setup screen on success, while failure shows the service-unavailable
 * toast.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.jalvovik.upi.InitListener;

/**
 * Callback for the UPI service initialisation. On success, opens the VPA setup screen.
 */
class UpiServiceCallback implements InitListener {

    final UpiPayCallback parent;

    UpiServiceCallback(UpiPayCallback upiPayCallback) {
        this.parent = upiPayCallback;
    }

    @Override
    public final void onSuccess() {
        // mobileNo may be null here when the number came from NoAuthSessionData instead.
        ISDKScreens.showSetVpaScreen(this.parent.parent.context, this.parent.parent.mobileNo);
    }

    @Override
    public final void onFailure() {
        try {
            Toast.makeText(this.parent.parent.context, AppConstants.SERVICE_UNAVAILABLE_MESSAGE, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Logger.logError("UPIPay::InitUPIService", e.toString());
        }
    }
}
