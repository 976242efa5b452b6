package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of checking whether a new VPA is free (POCUPIVADD01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface PaymentActionListener extends WebServiceCallback {
    /** The VPA is free. */
    void onSuccess();

    /** The VPA is taken. */
    void onFailure2();

    /** The gateway could not answer. */
    void onCancel();
}
