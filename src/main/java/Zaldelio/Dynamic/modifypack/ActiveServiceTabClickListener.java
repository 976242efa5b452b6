/*
 * Click handler for the active-services tab. It builds a new ActiveServicesFragment and passes it
 * to the owning fragment's validateAndProceed under the tag "ActiveServices".
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Fragment;
import android.view.View;

class ActiveServiceTabClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	ActiveServiceTabClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Fragment toFragment = new ActiveServicesFragment();
		fragment.validateAndProceed(toFragment, "ActiveServices");
	}
}
