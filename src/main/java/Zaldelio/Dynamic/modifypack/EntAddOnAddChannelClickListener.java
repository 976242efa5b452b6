/*
 * Opens AddChannelFragment from EntAddOnFragment, passing a fresh instance through validateAndOpen
 * with the tag ModifyAddChannel instead of showing it directly.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class EntAddOnAddChannelClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	EntAddOnAddChannelClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View v) {

		AddChannelFragment nextFrag = new AddChannelFragment();
		task.validateAndOpen(nextFrag, "ModifyAddChannel");
	}
}
