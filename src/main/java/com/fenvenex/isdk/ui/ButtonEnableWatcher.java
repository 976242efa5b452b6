package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the OTP submit button only while the OTP has its full six digits.
 */
final class ButtonEnableWatcher implements TextWatcher {
    final Button button;

    ButtonEnableWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exactly six characters enable the button; any other length disables it again on each
        // change.
        ISDKScreens.styleButton(button, s.length() == 6);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
