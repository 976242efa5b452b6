/*
 * Dialog button listener for FetchPacksTask that only cancels the dialog it was clicked in,
 * whichever button was pressed.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class FetchPacksDialogCancelListener implements DialogInterface.OnClickListener {
	final FetchPacksTask screen;

	FetchPacksDialogCancelListener(final FetchPacksTask screen) {
		this.screen = screen;
	}

	public void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}
}
