package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * Only cancels the dialog. The parent is kept but never used here.
 */
class DialogCancelListener2 implements DialogInterface.OnClickListener {

	final AlertDialogHelper parent;

	DialogCancelListener2(AlertDialogHelper sessionExpired) {
		this.parent = sessionExpired;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
