/*
 * Checks a typed VPA locally, then asks the service whether it is available, and VpaCheckCallback
 * reports the answer. Blank text, characters that isValidVpaText rejects, and a trailing dot or
 * hyphen each stop the check with a toast instead.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvenex.isdk.UpiRequestFlow;

final class VpaValidateClickListener implements View.OnClickListener {

    final EditText vpaInput;
    final Context context;
    final boolean flag;

    VpaValidateClickListener(EditText vpaInput, Context context, boolean flag) {
        this.vpaInput = vpaInput;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        // Trimmed once here, so leading or trailing spaces neither count as content nor reach the
        // request.
        String vpaStr = vpaInput.getText().toString().trim();
        if (vpaStr.isEmpty()) {
            Toast.makeText(context, "VPA can't be blank.", Toast.LENGTH_LONG).show();
        } else if (!ISDKScreens.isValidVpaText(vpaStr)) {
            Toast.makeText(context, "Allowed characters for VPA (a-zA-Z0-9.-)", Toast.LENGTH_LONG).show();
        } else if (vpaStr.trim().endsWith(".") || vpaStr.trim().endsWith("-")) {
            Toast.makeText(context, "Please enter valid VPA", Toast.LENGTH_LONG).show();
        } else {
            UpiRequestFlow.checkVpaAvailability(context, vpaStr, flag ? "@icici" : "@icici", new VpaCheckCallback(this));
        }
    }
}
