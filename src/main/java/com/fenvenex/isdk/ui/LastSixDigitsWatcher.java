/*
 * Stores the field's text through PaymentState.setOrderId on every change, so the stored value
 * follows each keystroke.
 */
package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvenex.isdk.PaymentState;

/**
 * Keeps the typed last six debit card digits in PaymentState.
 */
final class LastSixDigitsWatcher implements TextWatcher {
    LastSixDigitsWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored whole on each edit, including partial input such as "1234" before all six digits
        // are typed.
        PaymentState.setOrderId(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
