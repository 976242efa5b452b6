/*
 * Handles "Rate Later": resets the stored launch count, marks rating as deferred and pops the
 * rating fragment off the back stack.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.utilies.AppPreferences;

import android.view.View;

class RateLaterClickListener implements View.OnClickListener {

	final RateUsFragment owner;

	RateLaterClickListener(RateUsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		AppPreferences.getInstance(owner.activity.getApplicationContext())
				.resetLaunchCount();
		AppPreferences.getInstance(owner.activity.getApplicationContext())
				.setLaterAppRate(true);
		// Runs last, so both preferences are written before the fragment leaves.
		owner.getFragmentManager().popBackStack();
	}
}
