package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of a wallet login (ICLGN01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface PaymentEventListener extends WebServiceCallback {
    /** Refused: error code and message. */
    void onResult(String code, String message);

    /** Logged in for this order. */
    void onSuccess();

    /** Card check: the card is one of the customer's credit cards. */
    void onAccountMatched();

    /** Debit card check: the card is one of the customer's debit cards. */
    void onPending();

    /** Card check: the card is not one of the customer's credit cards. */
    void onTimeout();

    /** Debit card check: the card is not one of the customer's debit cards. */
    void onRetry();
}
