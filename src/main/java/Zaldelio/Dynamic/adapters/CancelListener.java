/*
 * Dialog button handler whose only action is to cancel the dialog that was clicked, leaving all
 * list data unchanged.
 */
package Zaldelio.Dynamic.adapters;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

	final SelectedPackAdapter adapter;

	CancelListener(SelectedPackAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
