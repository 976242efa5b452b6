/*
 * Handles the result of a VPA delete request started from the deregister confirmation. An error
 * shows a toast, reports a server error to the pending state and closes the activity. A dismissal
 * finishes the pending state and closes the activity. The other callbacks do nothing.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.ErrorMessageCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class DeregisterCallback implements ErrorMessageCallback {

    /**
     * Reached through owner.parent for the Context, which must be an Activity because both acting
     * callbacks cast it to finish.
     */
    final DeregisterConfirmListener owner;

    DeregisterCallback(DeregisterConfirmListener holder) {
        this.owner = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onError(String errorMessage) {
        String errorMsg = AppConstants.SERVICE_UNAVAILABLE_MESSAGE;
        // A null, empty or whitespace-only message falls back to the service-unavailable text.
        Toast.makeText(owner.parent.context, (errorMessage == null || errorMessage.trim().length() <= 0) ? errorMsg : errorMessage, Toast.LENGTH_LONG).show();
        UpiRequestFlow.getPendingState().onProgress(AppConstants.ERROR_SERVER);
        ((Activity) owner.parent.context).finish();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onDismiss() {
        UpiRequestFlow.getPendingState().onFinish();
        ((Activity) owner.parent.context).finish();
    }
}
