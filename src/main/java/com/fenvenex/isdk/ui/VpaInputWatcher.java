package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

/**
 * Typing a new VPA drops any VPA picked from the list, so the typed one is submitted.
 */
final class VpaInputWatcher implements TextWatcher {
    final ListView vpaList;

    VpaInputWatcher(ListView vpaList) {
        this.vpaList = vpaList;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so any edit unchecks the list row and the
        // typed text is submitted.
        vpaList.clearChoices();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
