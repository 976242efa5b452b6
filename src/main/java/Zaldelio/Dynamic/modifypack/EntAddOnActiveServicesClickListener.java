/*
 * Opens ActiveServicesFragment from EntAddOnFragment, passing a fresh instance through
 * validateAndOpen with the tag ActiveServices instead of showing it directly.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class EntAddOnActiveServicesClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	EntAddOnActiveServicesClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View v) {
		ActiveServicesFragment nextFrag = new ActiveServicesFragment();
		task.validateAndOpen(nextFrag, "ActiveServices");
	}
}
