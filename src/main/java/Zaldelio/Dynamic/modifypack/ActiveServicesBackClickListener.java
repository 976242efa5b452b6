/*
 * Returns from active services to the selected pack details by passing a new
 * ModifySelPackDetailsFragment to navigateToCheckout with the tag ModifySelPackDetails.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ActiveServicesBackClickListener implements View.OnClickListener
{
	final ActiveServicesFragment fragment;

	ActiveServicesBackClickListener(ActiveServicesFragment activeServicesFragment)
	{
		fragment = activeServicesFragment;
	}

	public void onClick(View v) {
		ModifySelPackDetailsFragment modifyPackDetailsFragment = new ModifySelPackDetailsFragment();
		this.fragment.navigateToCheckout(modifyPackDetailsFragment, "ModifySelPackDetails");
	}
}
