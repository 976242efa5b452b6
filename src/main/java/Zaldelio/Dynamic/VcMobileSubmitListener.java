/*
 * Click handler that checks the VC and mobile inputs and, if both pass and the server is
 * reachable, starts a UserDetailsLoadTask with the two raw input strings.
 */
package Zaldelio.Dynamic;

import android.view.View;

class VcMobileSubmitListener implements View.OnClickListener {

	final RegisterActivityNew activity;

	VcMobileSubmitListener(RegisterActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A field fails only when it is non-empty and too short, with VC under 11 and mobile under
		// 10 characters counted before trimming; empty fields pass through.
		if (!this.activity.vcNumberInput.getText().toString().trim()
				.equalsIgnoreCase("")
				&& (this.activity.vcNumberInput.getText().toString().length() < 11)) {
			this.activity.showMessage("please enter correct vc no.");
		} else if (!this.activity.mobileNumberInput.getText().toString().trim()
				.equalsIgnoreCase("")
				&& (this.activity.mobileNumberInput.getText().toString()
						.length() < 10)) {
			this.activity.showMessage("please enter correct mobile no.");
		} else {
			if (this.activity.isServerReachable()) {
				UserDetailsLoadTask loadTask = new UserDetailsLoadTask(
						this.activity);
				// The inputs go untrimmed as params[0] and params[1], VC first, in the order
				// UserDetailsLoadTask reads them.
				loadTask.execute(this.activity.vcNumberInput.getText()
						.toString(), this.activity.mobileNumberInput.getText()
						.toString());
			} else {
				this.activity.showMessage(this.activity.getResources()
						.getString(R.string.net_prob_msg));
			}
		}
	}
}
