/*
 * Handles the result of a VPA registration. Success stores the VPA with its handle suffix as the
 * merchant id and fetches the provider list; the VpaListRefreshCallback for that request redraws
 * the registration screen. onFailure2 and cancel show toasts, and the other callbacks are empty.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentActionListener;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.UpiRequestFlow;

class VpaRegisterCallback implements PaymentActionListener {
    final SetVpaSubmitClickListener parent;
    /**
     * The VPA as submitted, without the handle suffix that onSuccess appends.
     */
    final String vpa;

    VpaRegisterCallback(SetVpaSubmitClickListener holder, String item0) {
        this.parent = holder;
        this.vpa = item0;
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
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        PaymentState.setMerchantId(vpa + (parent.flag ? "@icici" : "@icici"));
        UpiRequestFlow.fetchUpiProviders(parent.context, new VpaListRefreshCallback(this));
    }

    @Override
    public void onFailure2() {
        Toast.makeText(parent.context, "Entered VPA is not Available", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(parent.context, AppConstants.SERVICE_UNAVAILABLE_MESSAGE, Toast.LENGTH_LONG).show();
    }
}
