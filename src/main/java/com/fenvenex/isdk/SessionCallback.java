package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Whether another VPA exists (POCUPIADDRVAL01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface SessionCallback extends WebServiceCallback {
    /** It does not; the message may be null. */
    void onError(String message);

    /** It exists. */
    void onDismiss();

    /** The gateway could not answer. */
    void onTimeout();
}
