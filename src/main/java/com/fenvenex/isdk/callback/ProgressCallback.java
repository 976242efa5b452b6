/*
 * Listener contract for start, numbered progress step and finish notifications.
 */
package com.fenvenex.isdk.callback;

public interface ProgressCallback {
    void onFinish();
    void onStart();
    void onProgress(int step);
}
