/*
 * Click handler that forwards the tap to the splash activity's openLoginActivity.
 */
package Zaldelio.Dynamic;

import android.view.View;

class SplashRetryClickListener implements View.OnClickListener {

	final SplashActivity activity;

	SplashRetryClickListener(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openLoginActivity();
	}

}
