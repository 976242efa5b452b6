/*
 * Listener contract for a four-string data result, plus an integer status code, a total count, a
 * dismiss signal and a deprecated preparation hook.
 */
package com.fenvenex.isdk.callback;

public interface DataCallback {
    /** @deprecated */
    @Deprecated
    void onPrepare();

    void onDataResult(String txnId,
                      String requestCode,
                      String payload,
                      String message);

    void onStatusCode(int code);
    void onCount(int total);
    void onDismiss();
}
