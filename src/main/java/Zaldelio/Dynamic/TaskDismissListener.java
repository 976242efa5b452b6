/*
 * Handles the Ok button of OfferPackageTask's failure dialog by closing the dialog and finishing
 * the activity the task belongs to.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class TaskDismissListener implements DialogInterface.OnClickListener {

	final OfferPackageTask task;

	TaskDismissListener(OfferPackageTask offerPackageTask) {
		this.task = offerPackageTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		this.task.activity.finish();
	}
}
