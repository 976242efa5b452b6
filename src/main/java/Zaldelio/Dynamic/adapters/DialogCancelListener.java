/*
 * Closes the pack description dialog when its close button is clicked, by cancelling the dialog it
 * was given.
 */
package Zaldelio.Dynamic.adapters;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final SchemePackAdapter adapter;
	private final Dialog dialog;

	DialogCancelListener(SchemePackAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
