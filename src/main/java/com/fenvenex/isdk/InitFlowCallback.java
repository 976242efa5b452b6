/*
 * Carries the caller's listener, context and credentials from the sandbox step to device
 * authentication. Its no-argument onSuccess starts the device authentication request with the
 * fixed gateway URL and a FlowAuthCallback, which reads the listener field back. The two onFailure
 * overloads send the listener to different options: REQ_ACCOUNT_LIST when an error code and
 * message come with the failure, and REQ_STATEMENT otherwise.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.callback.ActionCallback;

final class InitFlowCallback implements SandboxCallback {
    final ActionCallback listener;
    final Context context;
    final String isdkKey;
    final String appKey;
    final String merchantId;
    /**
     * Holds the isExtraParamsAvail value from startInitFlow and is forwarded unchanged to
     * makeDeviceAuthRequest.
     */
    final boolean skipNetwork;

    InitFlowCallback(ActionCallback listener, Context context,
                     String isdkKey, String AppKey, String MerchantId,
                     boolean skipNetwork) {
        this.listener = listener;
        this.context = context;
        this.isdkKey = isdkKey;
        appKey = AppKey;
        merchantId = MerchantId;
        this.skipNetwork = skipNetwork;
    }

    @Override
    public void onStart() {
        // empty body
    }

    @Override
    public void onSuccess(String msg) {
        // empty body
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        listener.selectOption(AppConstants.REQ_ACCOUNT_LIST);
    }

    @Override
    public void onSuccess() {
        String gatewayUrl = AppConstants.GATEWAY_URL;
        InitFlow.makeDeviceAuthRequest(context, gatewayUrl, isdkKey, appKey, merchantId,
                skipNetwork, new FlowAuthCallback(this));
    }

    @Override
    public void onCompromised() {
        // empty body
    }

    @Override
    public void onFailure() {
        listener.selectOption(AppConstants.REQ_STATEMENT);
    }
}
