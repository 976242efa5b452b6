package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PendingValueHolder;

/**
 * Asks for confirmation before deregistering the VPA from the spinner.
 */
final class DeregisterClickListener implements View.OnClickListener {

    final VpaSpinner vpaSource;
    final Context context;
    final EditText vpaInput;

    DeregisterClickListener(VpaSpinner source, Context context, EditText input) {
        this.vpaSource = source;
        this.context = context;
        this.vpaInput = input;
    }

    @Override
    public void onClick(View v) {
        try {
            // Session state is reset on every click, even if validation then fails.
            OrderSession.initialize();
            PendingValueHolder.reset();
            // The chosen VPA as the spinner's field shows it. getEnteredVPA would skip the last
            // two rows, which only the checkout's list gives to "Other VPA" and other apps.
            String vpa = vpaSource.vpaInput.getText().toString();
            // A null or whitespace-only VPA stops the flow before any dialog appears.
            if (vpa == null || vpa.trim().length() <= 0) {
                Toast.makeText(context, "Please select valid VPA", Toast.LENGTH_LONG).show();
            } else {
                ISDKScreens.showDialog((Activity)context, "DeRegister VPA", "Are you sure you want to De Register this VPA?", new DeregisterConfirmListener(this, vpa), new CancelDialogListener(this));
            }
        } catch (Exception ex) {
            // Any exception is logged and swallowed, so the click has no visible effect.
            Logger.logError("Error Occured in ISDKScreens::onClick : ", ex.toString());
        }
    }
}
