/*
 * Wraps a caller's item-selected listener for the label-style VpaSpinner. Each selection goes to
 * the delegate first, and then the label shows the chosen list entry.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class LabelItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final VpaSpinner owner;
    final AdapterView.OnItemSelectedListener delegate;
    final List vpaList;

    LabelItemSelectedListener(VpaSpinner owner, AdapterView.OnItemSelectedListener delegate, List vpaList){

        this.owner = owner;
        this.delegate = delegate;
        this.vpaList = vpaList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.delegate.onItemSelected(parent, view, position, id);
        // position indexes vpaList, the same list that backs the spinner's adapter, so it names
        // the entry the user picked.
        owner.label.setText((String) vpaList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        delegate.onNothingSelected(parent);
    }
}
