/*
 * Click handler for the back button in the action bar. Like the checkout button, it sends the user
 * to a new ModifySelPackDetailsFragment through validateAndProceed.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Fragment;
import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	BackButtonClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Fragment goto_fragment = new ModifySelPackDetailsFragment();
		fragment.validateAndProceed(goto_fragment, "ModifySelPackDetails");
	}
}
