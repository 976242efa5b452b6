/*
 * Runs once account details are fetched. It sets the flow type, builds an expiry-style string from
 * the selected month and year, and starts a list-keys request for the selected account. Only the
 * no-argument onSuccess acts.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.GenerateOtpListener;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.PaymentState;
import com.jalvovik.upi.InitUPI;

class ExpiryCallback implements GenerateOtpListener {
    final ExpiryClickListener parent;

    ExpiryCallback(ExpiryClickListener holder) {
        this.parent = holder;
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
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        InitUPI.setFlowType(1);
        try {
            // Pads a single-digit month with a leading zero, so 3 becomes 03 while 11 stays 11. A
            // non-numeric token is logged and left unchanged.
            ISDKScreens.sessionToken = Integer.parseInt(ISDKScreens.sessionToken) < 10 && ISDKScreens.sessionToken.length() < 2 ? "0" + ISDKScreens.sessionToken : ISDKScreens.sessionToken;
        } catch (Exception ex) {
            Logger.logError("Error : ", ex.toString());
        }
        // Takes the characters at indexes 2 and 3 of the year, so 2027 gives 27 and the stored
        // value becomes 03/27. The year text must therefore have at least four characters.
        PaymentState.setAmount(ISDKScreens.sessionToken + "/" + ISDKScreens.sessionSecret.substring(2, 4));
        InitUPI.fetchListKeys(parent.context, NoAuthSessionData.getNoAuthSession(), NoAuthSessionData.getMobileNo(), NoAuthSessionData.getTransactionId(), PaymentState.getPayee(), PaymentState.getSelectedAccount().getAccountId(), "POCKETS", new PocketsCallback(this));
    }
}
