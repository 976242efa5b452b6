package Zaldelio.Dynamic.modifypack;

import android.view.View;

/**
 * The channel tab opens AddChannelFragment after the EP limit check passes.
 */
class AddChannelClickListener2 implements View.OnClickListener {
	final EntAddOnFragment task;

	AddChannelClickListener2(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View v) {

		AddChannelFragment nextFrag = new AddChannelFragment();
		task.validateAndOpen(nextFrag, "ModifyAddChannel");
	}
}
