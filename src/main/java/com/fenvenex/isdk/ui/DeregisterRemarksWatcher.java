/*
 * Copies the deregistration reason into OrderSession on each edit, so the session holds the
 * field's latest text whenever it is read.
 */
package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvenex.isdk.OrderSession;

/**
 * Keeps the typed deregistration reason in OrderSession.
 */
final class DeregisterRemarksWatcher implements TextWatcher {
    DeregisterRemarksWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is stored each time, not the changed range, so deletions and pastes are
        // kept as well.
        OrderSession.setRemarks(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
