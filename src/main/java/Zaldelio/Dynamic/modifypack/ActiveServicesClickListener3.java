package Zaldelio.Dynamic.modifypack;

import android.view.View;

/**
 * The active services tab opens its screen after the EP limit check passes.
 */
class ActiveServicesClickListener3 implements View.OnClickListener {
	final EntAddOnFragment task;

	ActiveServicesClickListener3(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View v) {
		ActiveServicesFragment nextFrag = new ActiveServicesFragment();
		task.validateAndOpen(nextFrag, "ActiveServices");
	}
}
