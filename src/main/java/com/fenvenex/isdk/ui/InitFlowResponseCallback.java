/*
 * Follows the device auth request started by InitFlowCallback. It shows a loading dialog on start
 * and dismisses it on success, compromise, failure and completion. On completion it stores the
 * carried text as the no-auth session and shows the pay screen with the parent's values; any
 * exception there is logged.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.DeviceAuthCallback;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.UpiRequestFlow;

class InitFlowResponseCallback implements DeviceAuthCallback {

    final InitFlowCallback parent;
    /**
     * The session text that InitFlowCallback.onError received, saved again in onAuthComplete.
     */
    final String payload;

    InitFlowResponseCallback(InitFlowCallback holder, String message) {
        this.parent = holder;
        this.payload = message;
    }

    @Override
    public void onStart() {
        UpiRequestFlow.showLoadingDialog(parent.context);
    }

    @Override
    public void onSuccess(String updateMsg) {
        UpiRequestFlow.dismissProgressDialog();
    }

    @Override
    public void onAuthComplete(String hdrXml, String atmpt, String apprvdUsePurposeAuth, String apprvdUsePurposeMerchant, String errStDetails) {
        try {
            NoAuthSessionData.setNoAuthSession(payload);
            UpiRequestFlow.dismissProgressDialog();
            // Unlike the inline path in InitFlowCallback, the fourth argument here is false.
            ISDKScreens.showUpiPay(parent.context, NoAuthSessionData.getNoAuthSession(), true, false, parent.value1, parent.value2, parent.value3);
        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKScreens::startInitFlow : ", ex.toString());
        }
    }

    @Override
    public void onCompromised() {
        UpiRequestFlow.dismissProgressDialog();
    }

    @Override
    public void onFailure() {
        UpiRequestFlow.dismissProgressDialog();
    }
}
