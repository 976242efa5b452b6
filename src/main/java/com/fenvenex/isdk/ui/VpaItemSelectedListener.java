/*
 * Keeps the input-style VpaSpinner in step with the spinner's selection after passing each event
 * to the caller's VpaSelectionListener.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class VpaItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final VpaSpinner owner;
    final VpaSelectionListener delegate;
    final List vpaList;
    VpaItemSelectedListener(VpaSpinner owner, VpaSelectionListener delegate,List vpaList){
        this.owner = owner;
        this.delegate = delegate;
        this.vpaList = vpaList;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        delegate.onItemSelected(parent,view,position,id);
        owner.vpaInput.setHint("");
        // An empty list restores the "Enter VPA" hint and clears both the stored VPA and the shown
        // VPA.
        if(vpaList.size() == 0){
            owner.vpaInput.setHint("Enter VPA");
            owner.selectedVpa = "";
            owner.vpaInput.setText("");
        } else {
            // The last two entries are not VPAs. With 5 entries, positions 3 and 4 satisfy
            // position > 2, so they clear selectedVpa and skip onVpaSelected. Positions 0 to 2 are
            // reported and stored. The entry text is shown in every case.
            if(position > vpaList.size() - 3){
                owner.selectedVpa = "";
            }
            else {
                delegate.onVpaSelected((String) vpaList.get(position));
                owner.selectedVpa = (String) vpaList.get(position);
            }
            owner.vpaInput.setText((String)vpaList.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        delegate.onNothingSelected(parent);
    }
}
