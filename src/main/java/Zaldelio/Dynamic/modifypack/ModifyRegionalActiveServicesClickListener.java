/*
 * Opens a new ActiveServicesFragment, tagged ActiveServices, through the regional screen's
 * checkAndShow when the active-services tab is clicked.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyRegionalActiveServicesClickListener implements
		View.OnClickListener {
	final ModifyRegionalFragment screen;

	ModifyRegionalActiveServicesClickListener(
			final ModifyRegionalFragment screen) {
		this.screen = screen;
	}

	public void onClick(final View v) {
		ActiveServicesFragment addActiveServicesFragment = new ActiveServicesFragment();
		screen.checkAndShow(addActiveServicesFragment,
				"ActiveServices");
	}
}
