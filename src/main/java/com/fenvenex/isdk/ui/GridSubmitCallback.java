/*
 * Handles the result of a grid validation. A non-null confirm message is shown as a toast. A
 * detailed confirmation refetches the grid values when the submit listener requires auth, and
 * otherwise starts the create-VPA request. The remaining callbacks are empty.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.FundTransferCallback;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.UpiRequestFlow;

class GridSubmitCallback implements FundTransferCallback {

    final GridSubmitClickListener parent;

    GridSubmitCallback(GridSubmitClickListener holder) {
        this.parent = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onConfirm(String amount, String message) {
        if (message != null) {
            Toast.makeText(parent.context, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfirmDetailed(String transactionId, String acctSessionId, String token) {
        if (parent.requiresAuth) {
            UpiRequestFlow.fetchGridValues(parent.context, NoAuthSessionData.getMobileNo(), NoAuthSessionData.getNoAuthSession(), new GridRetryCallback(this));
            // The return keeps the create-VPA request from also starting in the auth branch.
            return;
        }
        ISDKScreens.startCreateVpaRequest(parent.context);
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onFailure() {
    }
}
