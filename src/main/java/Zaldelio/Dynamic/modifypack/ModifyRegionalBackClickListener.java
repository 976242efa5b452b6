/*
 * On back, shows a new ModifySelPackDetailsFragment through checkAndShow with the tag
 * ModifySelPackDetails, the same screen that the checkout listener opens.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyRegionalBackClickListener implements View.OnClickListener {
	final ModifyRegionalFragment screen;

	ModifyRegionalBackClickListener(final ModifyRegionalFragment screen) {
		this.screen = screen;
	}

	public void onClick(final View v) {
		ModifySelPackDetailsFragment newFragment = new ModifySelPackDetailsFragment();
		screen.checkAndShow(newFragment, "ModifySelPackDetails");
	}
}
