/*
 * Listener contract with paired open and close signals, neither taking arguments.
 */
package com.fenvenex.isdk.callback;

public interface LoadCallback {
    void onClose();
    void onOpen();
}
