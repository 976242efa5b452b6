/*
 * Dialog button handler for AlacarteLoadTask that cancels the dialog and finishes the task's
 * activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
	final AlacarteLoadTask owner;

	DialogFinishListener(AlacarteLoadTask parent) {
		this.owner = parent;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		this.owner.activity.finish();
	}
}
