/*
 * View click handler that only cancels the custom dialog it was given; the activity stays open and
 * its stored reference is not read.
 */
package Zaldelio.Dynamic;

import android.app.Dialog;
import android.view.View;

class DismissCustomDialogListener implements View.OnClickListener {
	final GenActionBarActivity activity;
	private final Dialog dialog;

	DismissCustomDialogListener(GenActionBarActivity genActionBarActivity, Dialog cutomDialog) {
		this.activity = genActionBarActivity;
		this.dialog = cutomDialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
