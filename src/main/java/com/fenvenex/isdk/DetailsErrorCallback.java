package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of registering a new user (ISDKCRFSSCARDS / ICICUNONICICI).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface DetailsErrorCallback extends WebServiceCallback {
    /** Registered: the new customer id. */
    void onError(String customerId);

    /** Refused: the message, which may be null. */
    void onWarning(String message);
}
