/*
 * Writes the text of the chosen spinner entry into the owner's visible gender field, so the hidden
 * spinner and the shown field stay in step.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Shows the picked gender in the visible gender field.
 */
class GenderItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GenderCustomSpinner owner;
    /**
     * Must hold the same entries, in the same order, as the spinner's adapter, because the
     * selected position indexes this list directly.
     */
    final List<String> options;

    GenderItemSelectedListener(GenderCustomSpinner owner, List<String> options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end of options would make List.get throw.
        owner.genderField.setText(options.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
