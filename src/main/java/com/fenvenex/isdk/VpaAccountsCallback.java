package com.fenvenex.isdk;

import java.util.ArrayList;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Accounts linked to a VPA (POCUPICSTACT01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface VpaAccountsCallback extends WebServiceCallback {
    /** The VPA's accounts. */
    void onAccountsLoaded(ArrayList<BankAccount> accounts);

    /** The gateway refused; message may be null. */
    void onError(String message);
}
