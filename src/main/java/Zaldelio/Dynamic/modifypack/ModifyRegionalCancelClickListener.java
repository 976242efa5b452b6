/*
 * Handles cancel on the regional screen by popping the activity's fragment back stack, which shows
 * the screen that was there before.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyRegionalCancelClickListener implements View.OnClickListener {
	final ModifyRegionalFragment screen;

	ModifyRegionalCancelClickListener(final ModifyRegionalFragment screen) {
		this.screen = screen;
	}

	public void onClick(final View v) {
		screen.activity.getFragmentManager().popBackStack();
	}
}
