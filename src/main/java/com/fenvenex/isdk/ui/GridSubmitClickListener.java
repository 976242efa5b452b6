/*
 * Collects three grid entries and, when each is exactly two characters long, sends them with the
 * stored request, reference, merchant and session values to the grid validation request. The
 * result goes to a GridSubmitCallback, which reads context, requiresAuth and returnUrl back from
 * this listener. Any other length shows an invalid-value toast.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.UpiRequestFlow;

final class GridSubmitClickListener implements View.OnClickListener {

    final EditText gridField1;
    final EditText gridField2;
    final EditText gridField3;
    final Context context;
    final String requestId;
    final String txnRef;
    final String merchantCode;
    final String sessionToken;
    /**
     * Read by GridSubmitCallback to choose between refetching the grid values and creating the
     * VPA.
     */
    final boolean requiresAuth;
    /**
     * Passed on to the new-user form by GridRetryCallback.
     */
    final String returnUrl;

    GridSubmitClickListener(EditText grid1, EditText grid2, EditText grid3, Context context, String requestId, String txnRef, String merchantCode, String sessionToken, boolean requiresAuth, String returnUrl) {
        this.gridField1 = grid1;
        this.gridField2 = grid2;
        this.gridField3 = grid3;
        this.context = context;
        this.requestId = requestId;
        this.txnRef = txnRef;
        this.merchantCode = merchantCode;
        this.sessionToken = sessionToken;
        this.requiresAuth = requiresAuth;
        this.returnUrl = returnUrl;
    }

    @Override
    public void onClick(View v) {
        final String value1 = gridField1.getText().toString();
        final String value2 = gridField2.getText().toString();
        final String value3 = gridField3.getText().toString();
        // Only the length is checked, not the content. For example, entries 12, 34 and 5 are
        // refused because the third has a single character.
        if (value1.length() == 2 && value2.length() == 2 && value3.length() == 2) {
            UpiRequestFlow.validateGcaForVpa(context, NoAuthSessionData.getMobileNo(), NoAuthSessionData.getNoAuthSession(), requestId, txnRef, merchantCode, value1, value2, value3, sessionToken, new GridSubmitCallback(this));
        } else {
            Toast.makeText(context, "Invalid grid value", Toast.LENGTH_LONG).show();
        }
    }
}
