/*
 * Updates only the remarks part of CustomerSession's account details on each edit, handing the
 * current account number, name and type back unchanged with the new text.
 */
package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvenex.isdk.CustomerSession;

/**
 * Keeps the typed payment remarks with the chosen account in CustomerSession.
 */
final class QuickCheckoutRemarksWatcher implements TextWatcher {
    QuickCheckoutRemarksWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setAccountDetails takes all four values at once, so the three account fields are read
        // from the session first to keep them as they were.
        CustomerSession.setAccountDetails(CustomerSession.getAccountNumber(), CustomerSession.getAccountName(), CustomerSession.getAccountType(), s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
