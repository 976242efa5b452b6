/*
 * Handles the optional add-on screen's cancel button by popping the activity's fragment back stack
 * once, returning to the previous step.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class OptionalCancelClickListener implements View.OnClickListener {
	final OptionalAddOnFragment fragment;

	OptionalCancelClickListener(OptionalAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.getFragmentManager().popBackStack();
	}
}
