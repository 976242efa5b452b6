package Zaldelio.Dynamic.adapters;

import android.content.DialogInterface;

/**
 * Negative button of the selected pack delete dialog; cancelling it leaves the HdChannelAdapter's
 * items unchanged.
 */
class SelectedPackCancelListener implements DialogInterface.OnClickListener {

	final HdChannelAdapter adapter;

	SelectedPackCancelListener(HdChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
