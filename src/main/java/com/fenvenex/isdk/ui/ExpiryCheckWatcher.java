package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the keyboard once the last two-digit grid field is filled.
 */
final class ExpiryCheckWatcher implements TextWatcher {
    ExpiryCheckWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The last field has no next one; two digits close the keyboard.
        if (s.length() == 2 && ISDKScreens.rootLayout != null) {
            InputMethodManager imm = (InputMethodManager) ISDKScreens.rootLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ISDKScreens.rootLayout.getWindowToken(), 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
