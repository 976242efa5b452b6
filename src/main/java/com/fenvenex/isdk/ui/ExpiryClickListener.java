/*
 * Checks the last six digits of the debit card and the chosen expiry, then fetches account details
 * with an ExpiryCallback. The month and year come from the static tokens that SpinnerValueListener
 * fills.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.UpiRequestFlow;

import java.util.Calendar;

final class ExpiryClickListener implements View.OnClickListener {
    final EditText lastSixInput;
    final Context context;

    ExpiryClickListener(EditText lastSixInput, Context context) {
        this.lastSixInput = lastSixInput;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (lastSixInput.getText().length() == 6) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at zero, so one is added to match the one-based month that
            // SpinnerValueListener stores.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentYear = calendar.get(Calendar.YEAR);
            // Refuses only a past month in the current year. When the current month is 6, month 5
            // of this year is refused, but month 5 of a later year passes. Both tokens must parse
            // as integers.
            if (Integer.parseInt(ISDKScreens.sessionToken) < currentMonth && Integer.parseInt(ISDKScreens.sessionSecret) == currentYear) {
                Toast.makeText(context, "Selected expiry month is invalid.", Toast.LENGTH_LONG).show();
            } else {
                UpiRequestFlow.fetchAccountDetails(context, PaymentState.getRemarks(), PaymentState.getSelectedAccount(), new ExpiryCallback(this));
            }
        } else {
            Toast.makeText(context, "Please enter last six digits of debit card.", Toast.LENGTH_LONG).show();
        }
    }
}
