package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of a UPI payment (POCUPIPYREQ01), or of the list-keys step before it (POCUPILSTK01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface PasswordCallback extends WebServiceCallback {
    /** Paid: transaction status and reference number. */
    void onSuccess(String status, String reference);

    /** Not paid: the message, which may be null. */
    void onError(String message);
}
