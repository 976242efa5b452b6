/*
 * Dialog button handler held by an AlertDialogHelper; any press only cancels the dialog.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class AlertDialogHelperCancelListener implements DialogInterface.OnClickListener {

	final AlertDialogHelper parent;

	AlertDialogHelperCancelListener(AlertDialogHelper sessionExpired) {
		this.parent = sessionExpired;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
