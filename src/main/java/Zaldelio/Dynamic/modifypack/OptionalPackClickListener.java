/*
 * Click listener for the get-HD tab of EntAddOnFragment. It sends a ModifyOptionalAlacarteFragment
 * through validateAndOpen, which may redirect it to another screen.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class OptionalPackClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	OptionalPackClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View arg0) {
		ModifyOptionalAlacarteFragment nextFrag = new ModifyOptionalAlacarteFragment();
		task.validateAndOpen(nextFrag, "ModifyOptPack");

	}
}
