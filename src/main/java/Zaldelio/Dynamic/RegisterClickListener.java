/*
 * Starts a subscriber lookup with the trimmed registration code, or asks for one when the field is
 * blank.
 */
package Zaldelio.Dynamic;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		String registrationcode = this.activity.registrationCodeInput.getText().toString().trim();
		if (registrationcode.equalsIgnoreCase("")) {
			this.activity.showMessage("Please enter the registration code.");
		} else {
			new SubscriberLookupTask(this.activity).execute(registrationcode);
			// SubscriberLookupTask has no onPreExecute, so the progress box is shown here; its
			// handleSubscriber hides it in every branch.
			this.activity.loadProgressBox.setVisibility(View.VISIBLE);
		}
	}
}
