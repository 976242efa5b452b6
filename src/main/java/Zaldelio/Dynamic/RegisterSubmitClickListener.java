/*
 * On submit, sends the entered VC or mobile number to UserDetailsTask after length checks, using
 * isValidFormat to decide which kind it is.
 */
package Zaldelio.Dynamic;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {

	final RegisterActivity2 activity;

	RegisterSubmitClickListener(RegisterActivity2 registerActivity2) {
		this.activity = registerActivity2;
	}

	@Override
	public void onClick(View arg0) {
		String enteredText = this.activity.registrationCodeInput.getText().toString()
				.trim();

		// check VC no. or mobile no. format and length accordingly
		if ((!this.activity.isValidFormat(enteredText) || enteredText.equalsIgnoreCase(""))
				&& enteredText.length() < 11) {
			// Reached when the entry is empty or fails isValidFormat and is shorter than 11
			// characters; a non-matching entry of 11 or more characters passes on as a VC number.
			this.activity.showMessage("please enter correct vc no.");
		} else if (this.activity.isValidFormat(enteredText) && !enteredText.equalsIgnoreCase("")
				&& enteredText.length() < 10) {
			// Reached only for an entry that passes isValidFormat but is shorter than 10
			// characters.
			this.activity.showMessage("please enter correct mobile no.");
		} else {
			// pass the entered VC no. or mobile number to get user details
			if (!this.activity.isValidFormat(enteredText) && this.activity.isServerReachable()) {

				// Non-matching entries go as the first argument with an empty second; matching
				// ones go as the second with an empty first.
				new UserDetailsTask(this.activity, this.activity).execute(enteredText, "");

			} else if (this.activity.isServerReachable()) {

				new UserDetailsTask(this.activity, this.activity).execute("", enteredText);
			} else {
				this.activity.showMessage(this.activity.getResources().getString(
						R.string.net_prob_msg));
			}
		}

	}

}
