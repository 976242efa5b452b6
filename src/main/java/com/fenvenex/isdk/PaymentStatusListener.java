package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Whether the customer already banks with the SDK's bank (ISDKCHKICICCUST).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface PaymentStatusListener extends WebServiceCallback {
    /** The customer's VPA, the status ("0" stop, "110" or "111" go on) and a message. */
    void onResult(String vpa, String status, String message);

    /** Spare success slot; the reply handler reports everything through onResult. */
    void onSuccess();

    /** Spare failure slot; the reply handler reports everything through onResult. */
    void onFailure3();
}
