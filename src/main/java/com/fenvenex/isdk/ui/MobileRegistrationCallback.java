/*
 * Passes each registration event on to the task's own callback, except that onError also shows a
 * completion toast and onWarning starts the next registration attempt instead of reporting.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.GridCallback;

class MobileRegistrationCallback implements GridCallback {

    /**
     * Supplies the forwarding target, the context for the toast, and the mobile number and attempt
     * count for a retry.
     */
    final RegistrationTask task;

    MobileRegistrationCallback(RegistrationTask registrationTask) {
        this.task = registrationTask;
    }

    @Override
    public final void onStart() {
        this.task.callback.onStart();
    }

    @Override
    public final void onSuccess(String str) {
        this.task.callback.onSuccess(str);
    }

    @Override
    public final void onCompromised() {
        this.task.callback.onCompromised();
    }

    @Override
    public final void onError(String str) {
        this.task.callback.onError(str);
        // Shown after the listener is told, using the task's context.
        Toast.makeText(this.task.context, "Mobile Registration Completed Successfully.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFailure() {
        this.task.callback.onFailure();
    }

    /**
     * The warning text and attempt + 1 go to checkAndRetryRegistration with the session key read
     * from DeviceInfo now; task.callback is passed along, so later attempts report to the same
     * listener.
     */
    @Override
    public final void onWarning(String str) {
        // Retry the registration with the next attempt number
        ISDKScreens.checkAndRetryRegistration(this.task.context, DeviceInfo.getSessionKey(), this.task.mobileNumber, str, this.task.attempt + 1, this.task.callback);
    }

    @Override
    public final void onDismiss() {
        this.task.callback.onDismiss();
    }
}
