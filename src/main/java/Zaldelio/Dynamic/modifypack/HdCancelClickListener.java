/*
 * Handles the HD regional screen's cancel button by popping the top entry of the activity's
 * fragment back stack.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class HdCancelClickListener implements View.OnClickListener {
	final HdRegionalAddOnFragment fragment;
	HdCancelClickListener(HdRegionalAddOnFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.activity.getFragmentManager().popBackStack();
	}
}
