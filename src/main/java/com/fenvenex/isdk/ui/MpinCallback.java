/*
 * Handles the reply to the MPIN-setting request made by MpinChangeClickListener. An error shows
 * its message, or the service-unavailable text when the message is null. onDismiss shows "MPIN set
 * successfully" and starts the VPA creation request. The other hooks do nothing.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.MessageCallback;

class MpinCallback implements MessageCallback {

    final MpinChangeClickListener parent;

    MpinCallback(MpinChangeClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onCompromised() {

    }

    @Override
    public void onError(String s) {
        Toast.makeText(this.parent.context, s == null ? AppConstants.SERVICE_UNAVAILABLE_MESSAGE : s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onDismiss() {
        Toast.makeText(this.parent.context, "MPIN set successfully", Toast.LENGTH_LONG).show();
        ISDKScreens.startCreateVpaRequest(this.parent.context);
    }
}
