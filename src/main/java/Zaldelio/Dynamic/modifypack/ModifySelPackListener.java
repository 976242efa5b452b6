/*
 * Click handler for a ModifyHdRegionalFragment that opens a new ModifySelPackDetailsFragment
 * through the parent's openFragment, using "ModifySelPackDetails" as the title.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifySelPackListener implements View.OnClickListener

{
	final ModifyHdRegionalFragment parent;

	ModifySelPackListener(ModifyHdRegionalFragment activity) {
		parent = activity;
	}

	@Override
	public void onClick(View view) {
		ModifySelPackDetailsFragment mModifyPackDetailsFragment = new ModifySelPackDetailsFragment();
		parent.openFragment(mModifyPackDetailsFragment, "ModifySelPackDetails");
	}
}
