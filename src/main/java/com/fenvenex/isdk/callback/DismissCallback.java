/*
 * Listener contract with an index notification and a show signal.
 */
package com.fenvenex.isdk.callback;

public interface DismissCallback {
    void onIndex(int index);
    void onShow();
}
