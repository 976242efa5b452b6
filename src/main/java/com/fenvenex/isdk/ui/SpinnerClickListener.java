/*
 * Opens the hidden spinner's dropdown when the label of a label-style VpaSpinner is tapped.
 */
package com.fenvenex.isdk.ui;

import android.view.View;

class SpinnerClickListener implements View.OnClickListener {
    final VpaSpinner owner;
    SpinnerClickListener(VpaSpinner owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.spinner.performClick();
    }
}
