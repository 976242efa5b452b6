/*
 * Listener contract for a three-string result, a done signal and an integer error code.
 */
package com.fenvenex.isdk.callback;

public interface StatusCallback {
    void onResult(String txnId, String status, String message);
    void onDone();
    void onErrorCode(int code);
}
