/*
 * Receives the outcome of the device authentication request started by InitFlowCallback.onSuccess
 * and reports it to the caller's ActionCallback held by that flow. A completed authentication with
 * both merchant id and name stores the login data in DeviceInfo, together with the fixed gateway
 * URL, and then calls reset on the listener. A failure, or a missing id or name, asks the listener
 * for REQ_STATEMENT instead.
 */
package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.Logger;

class FlowAuthCallback implements DeviceAuthCallback {
    final InitFlowCallback flow;

    FlowAuthCallback(InitFlowCallback flow) {
        this.flow = flow;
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
    public void onFailure() {
        flow.listener.selectOption(AppConstants.REQ_STATEMENT);
    }

    @Override
    public void onCompromised() {
        // empty body
    }

    @Override
    public void onAuthComplete(String merchantId, String merchantName, String appKey,
                               String clientKey, String sessionKey) {
        try {
            if (merchantId != null && merchantName != null) {
                String gatewayUrl = AppConstants.GATEWAY_URL;
                DeviceInfo.setLoginPreferences(merchantId, merchantName, appKey,
                        gatewayUrl, clientKey, sessionKey);
                flow.listener.reset();
            } else {
                flow.listener.selectOption(AppConstants.REQ_STATEMENT);
            }
        } catch (Exception e) {
            Logger.logError("Error Occured in InitSDKFlow::startInitFlow : ", e.toString());
        }
    }
}
