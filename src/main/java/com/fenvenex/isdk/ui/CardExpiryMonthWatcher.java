package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus from a filled two-digit grid field to the next one (the grid forms' first and
 * second fields).
 */
final class CardExpiryMonthWatcher implements TextWatcher {
    final EditText next;

    CardExpiryMonthWatcher(EditText current, EditText next) {
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Two digits fill the field, so the cursor moves on to the next one.
        if (s.length() == 2) {
            // Focus moves whenever a change leaves exactly two characters, so editing a filled
            // field can move focus again.
            next.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
