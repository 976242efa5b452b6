/*
 * Ok-button handler for LoadAddOnPacksTask's error dialog. The dialog is built non-cancelable, so
 * cancelling it here is the only way to close it.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {

	final LoadAddOnPacksTask task;

	DialogOkClickListener(LoadAddOnPacksTask task) {
		this.task = task;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}
}
