/*
 * Outcome hooks for WebServiceTask: onStart first, then one result.
 */
package com.fenvenex.isdk.ui;

public interface WebServiceCallback {
    void onCompromised();

    void onFailure();

    void onStart();

    void onSuccess(String str);
}
