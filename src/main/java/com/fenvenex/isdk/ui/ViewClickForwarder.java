/*
 * Opens the owning LabeledSpinnerRow's spinner when the view it is attached to is clicked, by
 * forwarding to performClick.
 */
package com.fenvenex.isdk.ui;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {
	final LabeledSpinnerRow owner;

	ViewClickForwarder(LabeledSpinnerRow labeledSpinnerRow) {
		this.owner = labeledSpinnerRow;
	}

	@Override
	public void onClick(View view) {
		owner.spinner.performClick();
	}
}
