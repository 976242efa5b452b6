/*
 * View click handler that finishes the DeleteAlacarteActivity, closing the screen without sending
 * any request.
 */
package Zaldelio.Dynamic;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final DeleteAlacarteActivity activity;

	CloseClickListener(DeleteAlacarteActivity deleteAlacarteActivity) {
		this.activity = deleteAlacarteActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();

	}
}
