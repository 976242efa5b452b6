/*
 * Receives the result of the list-keys request started by ExpiryCallback. Every method is empty,
 * so no outcome of that request is acted on here.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.PasswordCallback;

class PocketsCallback implements PasswordCallback {
    final ExpiryCallback parent;

    PocketsCallback(ExpiryCallback holder) {
        this.parent = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onSuccess(String selectAppText, String extraParamXmlText) {
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void onFailure() {
    }
}
