/*
 * Enables or disables the shared continue button on each text change. The button is enabled only
 * when the edited text and the static second input are each longer than four characters.
 */
package com.fenvenex.isdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class CardDigitsWatcher implements TextWatcher {

    CardDigitsWatcher() {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        String sequence = s.toString();
        // The button is enabled only when both inputs hold more than four characters.
        if (ISDKScreens.secondInput.getText().length() > 4) {
            // For example, with five characters already in the second input, typing a fifth
            // character here enables the button, and deleting back to four disables it again.
            if (sequence.length() > 4) {
                ISDKScreens.styleButton(ISDKScreens.continueButton, true);
            } else {
                ISDKScreens.styleButton(ISDKScreens.continueButton, false);
            }
        } else {
            ISDKScreens.styleButton(ISDKScreens.continueButton, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
