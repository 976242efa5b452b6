/*
 * Negative button of the pack list delete dialog; it only cancels the dialog, so nothing is
 * removed.
 */
package Zaldelio.Dynamic.adapters;

import android.content.DialogInterface;

class MergedPackCancelListener implements DialogInterface.OnClickListener {

	final PackListAdapter adapter;

	MergedPackCancelListener(PackListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
