/*
 * Wraps another UpdateCallback and passes each of its three calls straight through with the same
 * arguments, adding no behaviour of its own.
 */
package com.fenvenex.isdk;

import com.fenvenex.isdk.callback.UpdateCallback;

/**
 * Passes the outcome of a UPI payment on to the app's listener.
 */
final class CallbackForwarder implements UpdateCallback {
    /**
     * Set once; if null, the first forwarded call throws NullPointerException.
     */
    final UpdateCallback callback;

    CallbackForwarder(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFormResult(String txnId, String requestCode, String payload, String message) {
        callback.onFormResult(txnId, requestCode, payload, message);
    }

    @Override
    public void onSelect(int index) {
        callback.onSelect(index);
    }

    @Override
    public void retry() {
        callback.retry();
    }
}
