/*
 * Requests a new OTP through OtpSendTask when the server is reachable, and otherwise shows the
 * network problem message.
 */
package Zaldelio.Dynamic;

import android.view.View;

class ResendClickListener implements View.OnClickListener {

	final RegisterActivity2 activity;

	ResendClickListener(RegisterActivity2 registerActivity2) {
		this.activity = registerActivity2;
	}

	@Override
	public void onClick(View v) {

		if (this.activity.isServerReachable()) {
			new OtpSendTask(this.activity).execute();
		} else {
			this.activity.showMessage(this.activity.getResources().getString(
					R.string.net_prob_msg));
		}

	}
}
