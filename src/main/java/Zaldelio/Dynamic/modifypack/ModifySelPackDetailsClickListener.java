/*
 * Handles a click in the same way as the alternate listener: it opens a new
 * ModifySelPackDetailsFragment through the owning fragment, tagged "ModifySelPackDetails".
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifySelPackDetailsClickListener implements View.OnClickListener
{

	final ModifyOptionalAlacarteFragment fragment;
	
	ModifySelPackDetailsClickListener(ModifyOptionalAlacarteFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) 
	{
    ModifySelPackDetailsFragment modifySelPackDetailsFragment = new ModifySelPackDetailsFragment();
    fragment.openFragment(modifySelPackDetailsFragment, "ModifySelPackDetails");
	}
}
