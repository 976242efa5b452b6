/*
 * Positive button for the load-error dialog of LoadAlacartePacksTask: cancels the dialog, then
 * finishes the task's activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
	final LoadAlacartePacksTask task;

	AlertOkListener(LoadAlacartePacksTask loadAlacartePacksTask) {
		this.task = loadAlacartePacksTask;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		this.task.activity.finish();
	}
}
