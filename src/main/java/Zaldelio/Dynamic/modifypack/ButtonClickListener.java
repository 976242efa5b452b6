/*
 * Forwards a click on the attached view to the owning AlacarteDetailsFragment's proceedToPayment,
 * holding no state of its own.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final AlacarteDetailsFragment owner;

	ButtonClickListener(AlacarteDetailsFragment alacarteDetailsFragment) {
		owner = alacarteDetailsFragment;
	}

	public void onClick(View v) {
		owner.proceedToPayment();
	}
}
