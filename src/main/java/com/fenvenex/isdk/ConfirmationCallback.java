package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of saving the chosen card for the payment (ICISAVECRDPMTDTLS).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface ConfirmationCallback extends WebServiceCallback {
    /** Refused: error code and message. */
    void onSuccess(String code, String message);

    /** Saved. */
    void onDismiss();
}
