/*
 * Dialog button handler for the splash load error: it dismisses the dialog, then finishes the
 * activity held by the task.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	
	final SplashLoadTask task;

	ErrorDialogClickListener(SplashLoadTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		task.activity.finish();
	}
}
