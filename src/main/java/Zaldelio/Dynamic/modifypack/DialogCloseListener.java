/*
 * Close-button handler for the pack-description popup built in showPackDescription; a click
 * cancels the dialog passed to the constructor.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener
{
	private final Dialog dialog;
	final ModifyOptionalAlacarteFragment parent;

	DialogCloseListener(ModifyOptionalAlacarteFragment activity, Dialog dialog) {
		parent = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.cancel();
	}
}
