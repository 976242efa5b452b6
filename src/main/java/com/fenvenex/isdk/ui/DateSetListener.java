/*
 * Writes the date chosen in a DatePickerDialog into the holder's date view as dd/MM/yyyy text.
 */
package com.fenvenex.isdk.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

class DateSetListener
        implements DatePickerDialog.OnDateSetListener {

    final DateFieldHolder parent;

    DateSetListener(DateFieldHolder parent) {
        this.parent = parent;
    }

    public void onDateSet(
            DatePicker view,
            int year,
            int month,
            int day) {

        // The picker's month is zero-based, as GregorianCalendar expects, so it is passed
        // unchanged; month 0 and day 5 format as 05/01 followed by the year.
        GregorianCalendar cal =
                new GregorianCalendar(
                        year,
                        month,
                        day);

        // The calendar and the formatter both use the default time zone, so the displayed day
        // matches the day picked.
        parent.dateView.setText(
                new SimpleDateFormat("dd/MM/yyyy")
                        .format(cal.getTime()));
    }
}
