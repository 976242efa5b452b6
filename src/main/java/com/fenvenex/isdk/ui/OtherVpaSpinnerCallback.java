/*
 * Callback that UpiAccountSpinnerListener passes to launchPspIntent when the last spinner item is
 * picked. onOpen only reports that no other payment apps were found. onClose swaps the shared
 * container's content for an "Other VPA" field with id 998800, which VpaSubmitClickListener reads.
 */
package com.fenvenex.isdk.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvenex.isdk.callback.LoadCallback;

class OtherVpaSpinnerCallback implements LoadCallback {
	final UpiAccountSpinnerListener owner;

	OtherVpaSpinnerCallback(UpiAccountSpinnerListener listener) {
		this.owner = listener;
	}

	@Override
	public void onOpen() {
		Toast.makeText(this.owner.context, "No other payment enabled apps found", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClose() {
		LinearLayout layout = (LinearLayout) this.owner.layout.findViewById(998798);
		layout.removeAllViews();
		this.owner.viewBuilder.addLabel(layout, "Other VPA", -6710887);
		EditText vpaField = this.owner.viewBuilder.addTextInput(layout);
		// A VPA saved by an earlier submit is prefilled; otherwise only a hint is shown.
		if (PreferenceStore.getString(this.owner.context, "enteredVPA").isEmpty()) {
			vpaField.setHint("Please enter other VPA");
		} else {
			vpaField.setText(PreferenceStore.getString(this.owner.context, "enteredVPA"));
		}
		vpaField.setId(998800);
		this.owner.viewBuilder.addColoredDivider(layout, -11184811);
	}
}
