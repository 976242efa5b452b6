/*
 * Restyles ISDKScreens.firstInput as its text changes. Letter spacing is 3.5 while the field holds
 * text and 0 when it is empty. styleButton on the continue button receives true only when the text
 * is exactly four characters long. At four characters the first divider also turns green. Only
 * onTextChanged does any work.
 */
package com.fenvenex.isdk.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import java.lang.reflect.Method;

final class LetterSpacingWatcher implements TextWatcher {

    LetterSpacingWatcher() {
    }

    public void afterTextChanged(Editable arg0) {
        // stub
    }

    public void beforeTextChanged(
            CharSequence arg0,
            int arg1,
            int arg2,
            int arg3) {
        // stub
    }

    public void onTextChanged(
            CharSequence text,
            int start,
            int before,
            int count) {

        try {

            // only call setLetterSpacing when the runtime view class offers it
            Method[] methods =
                    ISDKScreens.firstInput
                            .getClass()
                            .getMethods();

            if (methods != null) {

                // getMethods lists public methods, including inherited ones, so the name match
                // finds setLetterSpacing wherever the field's class hierarchy declares it.
                for (int i = 0; i < methods.length; i++) {

                    if (methods[i].getName()
                            .equalsIgnoreCase("setLetterSpacing")) {

                        if (text.toString().length() > 0) {
                            ISDKScreens.firstInput.setLetterSpacing(3.5f);
                        } else {
                            ISDKScreens.firstInput.setLetterSpacing(0.0f);
                        }

                        // Setting i to the array length ends the loop after the first match, so
                        // the spacing is set only once per change.
                        i = methods.length;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(
                    "Error Occured in setLetterSpacing",
                    ex.toString());
        }

        // Sits outside the try, so the button is restyled even when the spacing lookup throws.
        ISDKScreens.styleButton(
                ISDKScreens.continueButton,
                text.toString().length() == 4);

        if (text.toString().length() == 4) {
            // The divider is only set here, at length four; shorter text leaves whatever colour it
            // already has.
            ISDKScreens.dividerOne.setBackgroundColor(
                    Color.GREEN);
        }
    }
}
