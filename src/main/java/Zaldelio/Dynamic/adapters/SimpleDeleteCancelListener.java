/*
 * Handles the No button of SimpleSelectedPackageAdapter's delete dialog: it only cancels the
 * dialog, leaving packages and totals unchanged.
 */
package Zaldelio.Dynamic.adapters;

import android.content.DialogInterface;

class SimpleDeleteCancelListener implements DialogInterface.OnClickListener {
	final SimpleSelectedPackageAdapter adapter;

	SimpleDeleteCancelListener(SimpleSelectedPackageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}
}
