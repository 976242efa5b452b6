/*
 * Opens the hidden spinner's dropdown when the non-focusable VPA text input is tapped.
 */
package com.fenvenex.isdk.ui;

import android.view.View;

class InputClickListener implements View.OnClickListener {
    final VpaSpinner owner;
    InputClickListener(VpaSpinner owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.spinner.performClick();
    }
}
