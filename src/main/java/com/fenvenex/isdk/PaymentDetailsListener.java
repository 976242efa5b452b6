package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * The grid card positions to ask for (ICGRIDVAL01 / ICGRIDVAL01VPA).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface PaymentDetailsListener extends WebServiceCallback {
    /** Refused: error code and message. */
    void onResult(String code, String message);

    /** The three grid positions and the card number. */
    void onDetails(String authChar1, String authChar2, String authChar3, String cardNo);
}
