/*
 * Listener contract for begin, numbered step and end notifications.
 */
package com.fenvenex.isdk.callback;

public interface RequestCallback {
    void onBegin();
    void onEnd();
    void onStep(int step);
}
