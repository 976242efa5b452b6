/*
 * Drives the init flow's device authentication. It shows a loading dialog at start, closes it on
 * each outcome, and on completion requests the customer status. That request gets a
 * UpiPayCallback, which continues to UPI service setup and later reads this object's context and
 * optional mobile number.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;

import com.fenvenex.isdk.DeviceAuthCallback;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.UpiRequestFlow;

/**
 * Callback for the init flow; on completion fetches the customer status.
 */
final class SdkInitCallback implements DeviceAuthCallback {

    /**
     * May be null. In that case the status request uses the number stored in NoAuthSessionData,
     * and UpiPayCallback leaves the stored number as it is.
     */
    final String mobileNo;
    final Context context;

    SdkInitCallback(Context context, String str) {
        this.context = context;
        this.mobileNo = str;
    }

    @Override
    public final void onStart() {
        UpiRequestFlow.showLoadingDialog(this.context);
    }

    @Override
    public final void onSuccess(String str) {
        UpiRequestFlow.dismissProgressDialog();
    }

    @Override
    public final void onAuthComplete(String str, String str2, String str3, String str4, String str5) {
        try {
            UpiRequestFlow.dismissProgressDialog();
            // Transaction and customer ids are read from NoAuthSessionData at this moment, not
            // captured when the callback was built.
            UpiRequestFlow.fetchCustomerStatus(this.context, NoAuthSessionData.getTransactionId(), NoAuthSessionData.getCustomerId(), this.mobileNo == null ? NoAuthSessionData.getMobileNo() : this.mobileNo, new UpiPayCallback(this));
        } catch (Exception e) {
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
