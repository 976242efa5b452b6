/*
 * Checkout on EntAddOnFragment passes a fresh ModifySelPackDetailsFragment through validateAndOpen
 * with the tag ModifySelPackDetails, the same target as Back.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class EntAddOnCheckoutClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	EntAddOnCheckoutClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View v) {
		ModifySelPackDetailsFragment nextFrag = new ModifySelPackDetailsFragment();
		task.validateAndOpen(nextFrag, "ModifySelPackDetails");

	}
}
