package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.callback.ActionCallback;
import com.fenvenex.isdk.ui.ActionListener;

/**
 * Answer of the runtime permission prompt LoginActivity shows before initialisation: granted
 * permissions continue the initialisation with the arguments the app gave initSdk, refused ones
 * report REQ_STATEMENT to the app.
 */
final class GcaRetryCallback implements ActionListener {
    final ActionCallback callback;
    final Context context;
    final String appKey;
    final String bankCustomerId;
    final String customerMobile;

    GcaRetryCallback(ActionCallback callback, Context context, String appKey, String bankCustomerId, String customerMobile) {
        this.callback = callback;
        this.context = context;
        this.appKey = appKey;
        this.bankCustomerId = bankCustomerId;
        this.customerMobile = customerMobile;
    }

    @Override
    public void onAccept() {
        // Runs initialisation with the arguments captured when the prompt was shown.
        IsdkInitializer.initSdkInternal(context, appKey, bankCustomerId, customerMobile, callback);
    }

    @Override
    public void onReject() {
        // A refusal ends initialisation here. The app learns of it only through REQ_STATEMENT.
        callback.selectOption(AppConstants.REQ_STATEMENT);
    }
}
