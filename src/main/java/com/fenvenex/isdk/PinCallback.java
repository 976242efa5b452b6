package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of the customer status request that opens a no-auth session (ISDKCS01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface PinCallback extends WebServiceCallback {
    /** Accepted: the no-auth session key. */
    void onError(String sessionKey);

    /** Refused: the message, which may be null. */
    void onWarning(String message);
}
