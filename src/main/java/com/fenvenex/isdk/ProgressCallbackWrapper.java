package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.callback.ActionCallback;

/**
 * Ends initialisation: closes the progress dialog and reports to the app. On success the SDK is
 * marked initialised first, so a payment the app starts from reset() is accepted.
 */
final class ProgressCallbackWrapper implements ActionCallback {
    final Context context;
    final ActionCallback callback;

    ProgressCallbackWrapper(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void reset() {
        IsdkInitializer.getInstance(context).isInitialized = true;
        // The progress dialog is closed before the app's callback runs, on both paths.
        IsdkInitializer.dismissProgress();
        callback.reset();
    }

    @Override
    public void selectOption(int index) {
        // This path leaves isInitialized unchanged; only reset() sets it.
        IsdkInitializer.dismissProgress();
        callback.selectOption(index);
    }
}
