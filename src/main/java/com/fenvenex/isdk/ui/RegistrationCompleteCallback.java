/*
 * Handles the reply to the registration retry started by DialogClickListener. onError shows
 * "Mobile Registration Completed Successfully." and starts VPA creation with the string it
 * receives. onDismiss closes the activity and, only during onboarding, reports ERROR_NETWORK to
 * the stored listener. The other hooks do nothing.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.GridCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class RegistrationCompleteCallback implements GridCallback {

    final DialogClickListener parent;

    RegistrationCompleteCallback(DialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String code) {

    }

    @Override
    public void onCompromised() {

    }

    @Override
    public void onError(String s) {
        Toast.makeText(this.parent.context, "Mobile Registration Completed Successfully.", Toast.LENGTH_LONG).show();
        ISDKScreens.startVpaCreationFlow(this.parent.context, s);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onWarning(String s) {

    }

    @Override
    public void onDismiss() {
        ((Activity) this.parent.context).finish();
        // Outside onboarding, the activity closes without notifying any listener.
        if(ISDKScreens.isOnboardingFlow) {
            UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);
        }

    }
}
