package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of asking for a payment OTP (ICIGENOTP01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface LoginCallback extends WebServiceCallback {
    /** Sent: message and OTP validity. */
    void onSuccess(String message, String validity);

    /** Refused: error code and message. */
    void onFailure(String code, String message);
}
