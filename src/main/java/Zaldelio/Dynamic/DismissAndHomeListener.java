/*
 * Closes a custom dialog and the current activity, then returns to BaseNavigationActivity with an
 * isLaunch extra of 1.
 */
package Zaldelio.Dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DismissAndHomeListener implements View.OnClickListener {
	final GenActionBarActivity activity;
	private final Dialog dialog;

	DismissAndHomeListener(GenActionBarActivity genActionBarActivity, Dialog cutomDialog) {
		this.activity = genActionBarActivity;
		this.dialog = cutomDialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		this.activity.finish();
		Intent intent = new Intent(this.activity, BaseNavigationActivity.class);
		intent.putExtra("isLaunch", 1);
		// CLEAR_TOP with SINGLE_TOP reuses an existing BaseNavigationActivity in the task and
		// removes the activities above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.activity.startActivity(intent);
	}
}
