/*
 * Back on EntAddOnFragment moves forward to ModifySelPackDetailsFragment through validateAndOpen
 * with the tag ModifySelPackDetails, not by popping the back stack.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class EntAddOnBackClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	EntAddOnBackClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View v) {
		ModifySelPackDetailsFragment nextFrag = new ModifySelPackDetailsFragment();
		task.validateAndOpen(nextFrag, "ModifySelPackDetails");
	}
}
