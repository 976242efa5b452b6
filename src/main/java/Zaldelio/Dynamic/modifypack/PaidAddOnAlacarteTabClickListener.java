/*
 * Handles a click by creating a new AlacarteFragment and passing it, with the label "Add
 * A-La-Carte", to the owning fragment's validateAndProceed.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Fragment;
import android.view.View;

class PaidAddOnAlacarteTabClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	PaidAddOnAlacarteTabClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Fragment toFragment = new AlacarteFragment();
		fragment.validateAndProceed(toFragment, "Add A-La-Carte");
	}

}
