package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of a wallet payment confirmed with grid values (ICIIMPSAC / ICCTWICI).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface BalanceCallback extends WebServiceCallback {
    /** Paid: reference number and message. */
    void onSuccess(String reference, String message);

    /** Not paid: error code and message. */
    void onFailure(String code, String message);
}
