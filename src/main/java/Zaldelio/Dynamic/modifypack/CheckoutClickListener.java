/*
 * Click handler for the checkout button in the action bar. It builds a
 * ModifySelPackDetailsFragment and routes it through validateAndProceed, so the minimum add-on
 * rule applies before leaving.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Fragment;
import android.view.View;

class CheckoutClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	CheckoutClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Fragment toFragment = new ModifySelPackDetailsFragment();
		fragment.validateAndProceed(toFragment, "ModifySelPackDetails");
	}
}
