/*
 * Starts a payment when the pay control is tapped by choosing one of four UpiRequestFlow calls.
 * Each result goes to a callback that keeps this listener as its owner, so the callback can reach
 * the context. The IMB wallet with an SBA account is decided by the customer mobile flag; every
 * other case is decided by the customer email flag.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;

import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.UpiRequestFlow;

final class PaymentClickListener implements View.OnClickListener {
    final Context context;

    PaymentClickListener(Context context) {
        this.context = context;
    }

    public void onClick(View v) {
        // activeWallet holds the value last set by ImbOptionClickListener or
        // PocOptionClickListener. A flag of "1" picks the GCA or OTP request; any other value
        // picks a direct payment.
        if (ISDKScreens.activeWallet.equals("IMB") && CustomerSession.getAccountType().equalsIgnoreCase("SBA")) {
            if (CustomerSession.getCustomerMobile().equals("1"))
                UpiRequestFlow.generateGcaRequest(this.context, new ImbPaymentCallback(this));
            else
                UpiRequestFlow.directPaymentWithoutGca(this.context, ISDKScreens.isIMobileSession, new PaymentCallback(this));

        } else {
            if (CustomerSession.getCustomerEmail().equals("1"))
                UpiRequestFlow.generateOtpRequest(this.context, new PocPaymentCallback(this));
            else
                UpiRequestFlow.directPaymentWithoutGca(this.context, ISDKScreens.isIMobileSession, new FallbackPaymentCallback(this));
        }
    }
}
