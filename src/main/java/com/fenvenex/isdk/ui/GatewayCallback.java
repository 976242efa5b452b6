/*
 * Handles PIN-flow outcomes on the gateway path. On onError it stores the returned string as the
 * no-auth session, closes the progress dialog and starts a gateway device authentication with the
 * merchant's name, id and key, passing a GatewayInitCallback that carries the same string.
 * onWarning shows a toast, and the other callbacks do nothing.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.InitFlow;
import com.fenvenex.isdk.MerchantData;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.PinCallback;
import com.fenvenex.isdk.UpiRequestFlow;

final class GatewayCallback implements PinCallback {

    /**
     * Also read by GatewayInitCallback through its parent reference, for the loading dialog and
     * the de-register screen.
     */
    final Context context;

    GatewayCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String str) {
    }

    @Override
    public final void onCompromised() {
    }

    @Override
    public final void onError(String str) {
        NoAuthSessionData.setNoAuthSession(str);
        UpiRequestFlow.dismissProgressDialog();
        InitFlow.makeDeviceAuthRequest(this.context, AppConstants.GATEWAY_URL, MerchantData.getMerchantName(), MerchantData.getMerchantId(), MerchantData.getMerchantKey(), true, new GatewayInitCallback(this, str));
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onWarning(String str) {
        // A null or blank warning falls back to the service-unavailable constant, e.g. "  " trims
        // to length 0 and shows the default.
        Toast.makeText(this.context, (str == null || str.trim().length() <= 0) ? AppConstants.SERVICE_UNAVAILABLE_MESSAGE : str, Toast.LENGTH_LONG).show();
    }
}
