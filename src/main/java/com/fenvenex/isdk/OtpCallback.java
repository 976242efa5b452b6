package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of a collect request to another VPA (POCUPICLREQ01 and its status checks).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface OtpCallback extends WebServiceCallback {
    /** Paid: transaction status and reference number. */
    void onSuccess(String status, String reference);

    /** Not paid: the message, which may be empty or null. */
    void onError(String message);
}
