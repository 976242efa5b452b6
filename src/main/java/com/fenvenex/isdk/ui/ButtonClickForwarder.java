package com.fenvenex.isdk.ui;

import android.view.View;

/**
 * Sends taps on the gender field to the hidden spinner so its dropdown opens.
 */
class ButtonClickForwarder implements View.OnClickListener {
    final GenderCustomSpinner owner;

    ButtonClickForwarder(GenderCustomSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tap is forwarded as a click, so the spinner's dropdown opens as if it had been
        // tapped.
        owner.genderSpinner.performClick();
    }
}
