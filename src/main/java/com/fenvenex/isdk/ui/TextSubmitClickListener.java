/*
 * Handles submission of the OTP input. Blank input is ignored. Otherwise it hides the soft
 * keyboard and sends the trimmed text, the label and the session flag to
 * UpiRequestFlow.validateOtp, and TextCallback handles the reply.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvenex.isdk.UpiRequestFlow;

final class TextSubmitClickListener implements View.OnClickListener {

    final EditText input;
    final Context context;
    final String label;

    TextSubmitClickListener(EditText input,
                            Context context,
                            String label) {

        this.input = input;
        this.context = context;
        this.label = label;
    }

    public void onClick(View view) {

        String text = this.input.getText().toString().trim();

        // Trimming comes first, so input made only of spaces counts as empty and nothing happens.
        if (text.length() != 0) {

            InputMethodManager imm =
                    (InputMethodManager) ((Activity) context)
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);

            // Needs a focused view in the activity, since the window token is read from
            // getCurrentFocus().
            imm.hideSoftInputFromWindow(
                    ((Activity) context)
                            .getCurrentFocus()
                            .getWindowToken(),
                    0);

            UpiRequestFlow.validateOtp(
                    context,
                    ISDKScreens.isIMobileSession,
                    input.getText().toString().trim(),
                    label,
                    new TextCallback(this));
        }
    }
}
