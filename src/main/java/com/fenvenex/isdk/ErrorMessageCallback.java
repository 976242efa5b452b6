package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of deregistering a VPA (POCUPIDELVPA01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface ErrorMessageCallback extends WebServiceCallback {
    /** Refused: the message, which may be null. */
    void onError(String message);

    /** Deregistered. */
    void onDismiss();
}
