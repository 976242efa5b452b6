/*
 * Handles the rate button: opens the store listing through the fragment, then clears the app-rate
 * preference flag. The fragment is not popped here.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.utilies.AppPreferences;

import android.view.View;

class RateUsClickListener implements View.OnClickListener {

	final RateUsFragment owner;

	RateUsClickListener(RateUsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openAppStore(owner.activity);
		AppPreferences.getInstance(owner.activity.getApplicationContext())
				.setAppRate(false);

	}
}
