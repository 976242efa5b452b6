/*
 * Click listener for ActiveServicesFragment. It creates ModifySelPackDetailsFragment and passes it
 * to navigateToCheckout under the tag "ModifySelPackDetails", the back stack name that
 * EntAddOnFragment later pops.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifySelPackClickListener implements View.OnClickListener {
	final ActiveServicesFragment task;

	ModifySelPackClickListener(ActiveServicesFragment mActiveServicesFragment) {
		this.task = mActiveServicesFragment;
	}

	@Override
	public void onClick(View v) {
		ModifySelPackDetailsFragment nextFrag = new ModifySelPackDetailsFragment();
		task.navigateToCheckout(nextFrag, "ModifySelPackDetails");
	}
}
