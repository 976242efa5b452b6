package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of setting the customer's MPIN (ISDKSAVEMPIN).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface MessageCallback extends WebServiceCallback {
    /** Refused: the message, which may be null. */
    void onError(String message);

    /** Set. */
    void onDismiss();
}
