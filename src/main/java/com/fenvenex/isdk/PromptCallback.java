package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of a payment made in another UPI app (ISDKUPDINTENTTRAN).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface PromptCallback extends WebServiceCallback {
    /** Paid: the reference number. */
    void onApproved(String reference);

    /** Not paid: the message, which may be null. */
    void onDeclined(String message);

    /** Not settled yet; ask again. */
    void onPending();

    /** No answer after the last attempt. */
    void onDismiss();
}
