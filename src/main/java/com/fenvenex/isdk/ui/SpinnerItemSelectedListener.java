/*
 * Wraps an AccountSpinnerListener for one labeled spinner row. On a selection it passes the row's
 * spinner, its fixed row number and the chosen index to onCategorySelected, then forwards the
 * plain event, then copies the selected item's text into the row's label.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener
        implements AdapterView.OnItemSelectedListener {
    final LabeledSpinnerRow parentAdapter;
    final AccountSpinnerListener owner;
    /**
     * The row number, not the selected index. SpinnerValueListener uses it to tell the month row
     * (7) apart from the others.
     */
    final int position;

    SpinnerItemSelectedListener(LabeledSpinnerRow spinner, AccountSpinnerListener holder, int recordNumber) {
        this.parentAdapter = spinner;
        this.owner = holder;
        this.position = recordNumber;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int itemAtPosition, long selectedId) {
        owner.onCategorySelected(parentAdapter.spinner, position, itemAtPosition);
        owner.onItemSelected(parent, view, itemAtPosition, selectedId);
        // Concatenating with an empty string turns the item into text, so a null item shows as the
        // word null.
        parentAdapter.label.setText(parentAdapter.spinner.getItemAtPosition(itemAtPosition) + "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.onNothingSelected(parent);
    }
}
