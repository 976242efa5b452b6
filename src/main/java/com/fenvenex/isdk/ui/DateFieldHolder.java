package com.fenvenex.isdk.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Opens a date picker on the date shown in dateView (dd/MM/yyyy, or today when it cannot be read);
 * DateSetListener writes the picked date back.
 */
final class DateFieldHolder implements View.OnClickListener {
    final TextView dateView;
    final Context context;

    DateFieldHolder(TextView dateView, Context context) {
        this.dateView = dateView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        try {
            // An empty or differently formatted date fails to parse; the error is logged and the
            // picker opens on today.
            calendar.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(dateView.getText().toString()));
        } catch (Exception e) {
            Logger.logError("Error DateFieldHolder::onClick : ", e.toString());
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment is needed.
        new DatePickerDialog(context, new DateSetListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
