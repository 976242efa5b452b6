/*
 * Satisfies VpaSelectionListener with empty methods, for a spinner whose selection needs no
 * handling.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemSelectedListener implements VpaSelectionListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onVpaSelected(String vpa) {
    }
}
