/*
 * Follows the gateway device authentication started by GatewayCallback. It shows a loading dialog
 * at start and closes it on every other outcome. On completion it opens the de-register VPA screen
 * with the session string it was created with.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.DeviceAuthCallback;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.UpiRequestFlow;

/**
 * Callback for device authentication in the gateway flow.
 */
class GatewayInitCallback implements DeviceAuthCallback {

    final GatewayCallback parent;

    final String session;

    GatewayInitCallback(GatewayCallback gatewayCallback, String str) {
        this.parent = gatewayCallback;
        this.session = str;
    }

    @Override
    public final void onStart() {
        UpiRequestFlow.showLoadingDialog(this.parent.context);
    }

    @Override
    public final void onSuccess(String str) {
        UpiRequestFlow.dismissProgressDialog();
    }

    @Override
    public final void onAuthComplete(String str, String str2, String str3, String str4, String str5) {
        try {
            // The string captured at construction is written back before it is read, so the screen
            // receives that string whatever the no-auth session held in the meantime.
            NoAuthSessionData.setNoAuthSession(this.session);
            UpiRequestFlow.dismissProgressDialog();
            ISDKScreens.showDeRegisterVpa(this.parent.context, NoAuthSessionData.getNoAuthSession());
        } catch (Exception e) {
            // Any exception while opening the screen is only logged; nothing else is notified.
            Logger.logError("Error Occured in ISDKScreens::startInitFlow : ", e.toString());
        }
    }

    @Override
    public final void onCompromised() {
        UpiRequestFlow.dismissProgressDialog();
    }

    @Override
    public final void onFailure() {
        UpiRequestFlow.dismissProgressDialog();
    }
}
