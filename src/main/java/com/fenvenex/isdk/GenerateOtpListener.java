package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of asking the issuer bank for an OTP (POCUPIGNOTP01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface GenerateOtpListener extends WebServiceCallback {
    /** Refused: the message, which may be null. */
    void onError(String message);

    /** The OTP is on its way. */
    void onSuccess();
}
