package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.RegistrationStatusCallback;
import com.fenvenex.isdk.UpiRequestFlow;

/**
 * Registration outcome; onError means success and starts VPA creation.
 */
class RegistrationCompleteCallback implements RegistrationStatusCallback {

    final DialogClickListener parent;

    RegistrationCompleteCallback(DialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStatus(String code) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String s) {
        Toast.makeText(this.parent.context, "Mobile Registration Completed Successfully.", Toast.LENGTH_LONG).show();
        ISDKScreens.startVpaCreationFlow(this.parent.context, s);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onWarning(String s) {

    }

    @Override
    public void onDismiss() {
        ((Activity) this.parent.context).finish();
        // Only the onboarding flow reports the network error after closing.
        if(ISDKScreens.isOnboardingFlow) {
            UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);
        }

    }
}
