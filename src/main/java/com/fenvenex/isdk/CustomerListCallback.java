package com.fenvenex.isdk;

import java.util.ArrayList;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Accounts the customer holds at the chosen provider (POCUPIALST01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface CustomerListCallback extends WebServiceCallback {
    /** The accounts; their display texts are in DeviceInfo.getExtraParams(). */
    void onAccountsLoaded(ArrayList<BankAccount> accounts);

    /** The gateway refused; message may be null. */
    void onError(String message);
}
