/*
 * Runnable that closes the progress dialog and then sends the stored mobile number and OTP to
 * UpiRequestFlow.activateUser, handing itself to a MobileRegistrationCallback.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;

import com.fenvenex.isdk.GridCallback;
import com.fenvenex.isdk.UpiRequestFlow;

/**
 * Runnable for a mobile number registration attempt.
 */
final class RegistrationTask implements Runnable {

    final Context context;

    final String mobileNumber;

    final String otp;

    /**
     * run itself reads only context, number and OTP; callback and attempt travel with the task
     * object given to MobileRegistrationCallback.
     */
    final GridCallback callback;

    final int attempt;

    RegistrationTask(Context context, String str, String str2, GridCallback gridCallback, int i) {
        this.context = context;
        this.mobileNumber = str;
        this.otp = str2;
        this.callback = gridCallback;
        this.attempt = i;
    }

    @Override
    public final void run() {
        UpiRequestFlow.dismissProgressDialog();
        UpiRequestFlow.activateUser(this.context, this.mobileNumber, this.otp, new MobileRegistrationCallback(this));
    }
}
