/*
 * Click handler for the add-on tab of ModifyRegionalFragment: builds an AddAlacarteFragment and
 * passes it to checkAndShow, which may block or redirect it.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AlacarteClickListener implements View.OnClickListener {
	final ModifyRegionalFragment screen;

	AlacarteClickListener(final ModifyRegionalFragment screen) {
		this.screen = screen;
	}

	public void onClick(final View v) {
		AddAlacarteFragment addAlaCarteFragment = new AddAlacarteFragment();
		screen.checkAndShow(addAlaCarteFragment, "Add A-La-Carte");
	}
}
