/*
 * Responds to a click by popping the top entry off the host activity's fragment back stack, so the
 * previous entry is shown again.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.FragmentManager;
import android.view.View;

class PaidAddOnCancelClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	PaidAddOnCancelClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fm = fragment.activity.getFragmentManager();
		fm.popBackStack();
	}
}
