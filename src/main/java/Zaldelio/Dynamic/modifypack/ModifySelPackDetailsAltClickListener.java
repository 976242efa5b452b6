/*
 * Handles a click by creating a new ModifySelPackDetailsFragment and asking the owning
 * ModifyOptionalAlacarteFragment to open it under the tag "ModifySelPackDetails".
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifySelPackDetailsAltClickListener implements View.OnClickListener
{

	final ModifyOptionalAlacarteFragment fragment;
	
	ModifySelPackDetailsAltClickListener(ModifyOptionalAlacarteFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) 
	{
		ModifySelPackDetailsFragment modifySelPackDetailsFragment = new ModifySelPackDetailsFragment();
		// A fresh fragment is built on every click, so no state from an earlier details screen
		// carries over.
		fragment.openFragment(modifySelPackDetailsFragment, "ModifySelPackDetails");
	}
}
