package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of validating grid values for a new VPA (ICGRIDVAL03VPA).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface FundTransferCallback extends WebServiceCallback {
    /** Refused: error code and message. */
    void onConfirm(String code, String message);

    /** Accepted: reference number, session key and message. */
    void onConfirmDetailed(String reference, String sessionKey, String message);
}
