/*
 * Listener contract for a four-string form result, a selection by index and a retry request.
 */
package com.fenvenex.isdk.callback;

public interface UpdateCallback {
    void onFormResult(String txnId,
                      String requestCode,
                      String payload,
                      String message);

    void onSelect(int index);
    void retry();
}
