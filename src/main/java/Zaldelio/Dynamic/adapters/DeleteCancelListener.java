/*
 * Handles the No button of SelectedPackageAdapter's delete dialog by cancelling the dialog,
 * leaving the package list unchanged.
 */
package Zaldelio.Dynamic.adapters;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final SelectedPackageAdapter adapter;

	DeleteCancelListener(SelectedPackageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}

}
