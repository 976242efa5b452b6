/*
 * Click handler for the add-channel tab. It builds a new AddChannelFragment and passes it to the
 * owning fragment's validateAndProceed under the tag "ModifyAddChannel".
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Fragment;
import android.view.View;

class AdChannelTabClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	AdChannelTabClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Fragment toFragment = new AddChannelFragment();
		fragment.validateAndProceed(toFragment, "ModifyAddChannel");
	}
}
