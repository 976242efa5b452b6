/*
 * Handles the result of the PIN step. onError treats its argument as the new no-auth session. It
 * then either redraws the pay screen in place, or dismisses the progress dialog and starts a
 * device auth request whose InitFlowResponseCallback later shows the pay screen with this
 * callback's three values. onWarning shows a toast.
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

final class InitFlowCallback implements PinCallback {

    final boolean reloadInline;
    final Context context;
    final String value1;
    final String value2;
    final String value3;

    InitFlowCallback(boolean reloadInline, Context context, String value1, String value2, String value3) {
        this.reloadInline = reloadInline;
        this.context = context;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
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
        // The argument is stored as the session before either branch reads it back.
        NoAuthSessionData.setNoAuthSession(errorMessage);
        if (reloadInline) {
            // Empties the root layout before the pay screen is drawn into it again.
            ISDKScreens.rootLayout.removeAllViews();
            ISDKScreens.showUpiPay(context, NoAuthSessionData.getNoAuthSession(), true, true, value1, value2, value3);
        } else {
            UpiRequestFlow.dismissProgressDialog();
            // The same text is handed on so that the response callback can store it again as the
            // session once auth completes.
            InitFlow.makeDeviceAuthRequest(context, AppConstants.GATEWAY_URL, MerchantData.getMerchantName(), MerchantData.getMerchantId(), MerchantData.getMerchantKey(), true, new InitFlowResponseCallback(this, errorMessage));
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onWarning(String errorMessage) {
        String errorMsg = AppConstants.SERVICE_UNAVAILABLE_MESSAGE;
        // A null, empty or whitespace-only message falls back to the service-unavailable text.
        Toast.makeText(context, (errorMessage == null || errorMessage.trim().length() <= 0) ? errorMsg : errorMessage, Toast.LENGTH_LONG).show();
    }
}
