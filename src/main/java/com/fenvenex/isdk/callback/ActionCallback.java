/*
 * Listener contract with two hooks: a reset request and an option selection by index.
 */
package com.fenvenex.isdk.callback;

public interface ActionCallback {
    void reset();
    void selectOption(int index);
}
