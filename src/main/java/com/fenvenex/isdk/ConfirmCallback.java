package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Details of the credit card chosen for the payment (ICIGETCARDDTLS).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface ConfirmCallback extends WebServiceCallback {
    /** Refused: error code and message. */
    void onConfirm(String code, String message);

    /** The card's number, display name and expiry. */
    void onConfirmDetailed(String cardNo, String cardName, String expiry);
}
