package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of linking an account to the new VPA (POCUPIREGMOB01 / POCUPISAVEAC01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface ErrorCallback extends WebServiceCallback {
    /** Refused: the message, which may be null. */
    void onError(String message);

    /** Linked. */
    void onDismiss();
}
