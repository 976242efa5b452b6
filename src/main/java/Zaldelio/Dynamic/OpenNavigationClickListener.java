/*
 * Click handler for a dialog on the rating screen. It closes the dialog, finishes the rating
 * activity and opens the base navigation activity with an "isLaunch" extra of 1.
 */
package Zaldelio.Dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenNavigationClickListener implements View.OnClickListener {
	
	final RechargeRatingActivity activity;
	private final Dialog dialog;

    OpenNavigationClickListener(RechargeRatingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		// The dialog is cancelled before the activity finishes, and the new activity is then
		// started from the finishing one.
		dialog.cancel();
		activity.finish();
		Intent intent = new Intent(activity, BaseNavigationActivity.class);
		intent.putExtra("isLaunch", 1);
		activity.startActivity(intent);
	}

}
