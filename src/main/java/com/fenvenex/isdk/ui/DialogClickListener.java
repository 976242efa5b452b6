/*
 * When the dialog button is pressed, retries registration with the current session key and a fresh
 * 16-character random sequence number. RegistrationCompleteCallback handles the result.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.fenvenex.isdk.DeviceInfo;

final class DialogClickListener implements DialogInterface.OnClickListener {

    final Context context;

    DialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each press draws its own sequence number instead of reusing an earlier one.
        String seqNo = DeviceInfo.randomAlphanumeric(16);
        ISDKScreens.checkAndRetryRegistration(this.context, DeviceInfo.getSessionKey(), seqNo,
                null, 1, new RegistrationCompleteCallback(this));
    }
}
