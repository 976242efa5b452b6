/*
 * Keeps the continue button's enabled style in step with two inputs: it is enabled only when
 * firstInput and the text that just changed both exceed four characters.
 */
package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that enables the continue button only while both inputs are longer than four characters.
 */
final class InputLengthWatcher implements TextWatcher {
    InputLengthWatcher() {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // charSequence is the watched field's new text, not necessarily firstInput. With
        // firstInput "abcde" (5) and changed text "1234" (4), the button is styled off.
        if (ISDKScreens.firstInput.getText().length() > 4) {
            ISDKScreens.styleButton(ISDKScreens.continueButton, charSequence.toString().length() > 4);
        } else {
            ISDKScreens.styleButton(ISDKScreens.continueButton, false);
        }
    }
}
