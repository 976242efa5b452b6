/*
 * Validates the new-user registration form and submits it. Checks run in a fixed order: email
 * present, email format, password, confirmation, security question, answer, terms. Only the first
 * failing check's message is shown. Once all pass, the typed values are written onto the
 * activity's registration object, and RegistrationSubmitTask receives it if the server is
 * reachable.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.UserRegistration;

import android.view.View;

class RegistrationSubmitClickListener implements View.OnClickListener {

	/**
	 * Source of every form field and of the registration object that gets submitted.
	 */
	final RegisterActivityNew activity;

	RegistrationSubmitClickListener(RegisterActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each branch ends the click, so the user sees one message at a time.
		if (this.activity.emailInput.getText().toString().trim()
				.equalsIgnoreCase("")) {
			this.activity.showMessage("Please enter email id.");
		} else if (!this.activity.emailInput.getText().toString().trim()
				.equalsIgnoreCase("")
				&& !this.activity.matchesPattern(this.activity.emailInput
						.getText().toString().trim())) {
			this.activity.showMessage("Please enter proper email ID.");
		} else if (this.activity.passwordInput.getText().toString().trim()
				.equalsIgnoreCase("")) {
			this.activity.showMessage("Please enter password.");
		} else if (!this.activity.confirmPasswordInput.getText().toString()
				.trim()
				.equals(this.activity.passwordInput.getText().toString()
						.trim())) {
			this.activity.showMessage("Confrim password does not match.");
		} else if (this.activity.securityQuestionSpinner.getSelectedItemPosition() == 0) {
			this.activity.showMessage("Please select security question.");
		} else if (this.activity.securityAnswerInput.getText().toString().trim()
				.equalsIgnoreCase("")) {
			this.activity.showMessage("Please enter security answer.");
		} else if (!this.activity.termsCheckBox.isChecked()) {
			this.activity.showMessage("Please check term and condition.");
		} else {

			UserRegistration registration = new UserRegistration();
			String smsId = this.activity.registration.getStbNo().toString();
			// The values are written into the activity's own registration object, which is the
			// object handed to the task.
			UserRegistration data = this.activity.registration;
			data.setPassword(this.activity.passwordInput.getText().toString()
					.trim());
			data.setEmail(this.activity.emailInput.getText().toString().trim());
			// Both question slots get activity.userName, and both answer slots get the same typed
			// answer.
			data.setSecurityQuestion1(this.activity.userName);
			data.setSecurityAnswer1(this.activity.securityAnswerInput.getText()
					.toString().trim());
			data.setStbNo(smsId);
			data.setSecurityQuestion2(this.activity.userName);
			data.setSecurityAnswer2(this.activity.securityAnswerInput.getText()
					.toString().trim());
			// The alternate mobile is stored as typed, without trimming.
			data.setMobile(this.activity.altMobileInput.getText().toString());
			// When unreachable, the form stays filled and the shared network-problem message is
			// shown.
			if (this.activity.isServerReachable()) {
				RegistrationSubmitTask registrationTask = new RegistrationSubmitTask(
						this.activity);
				registrationTask.execute(data);
			} else {
				this.activity.showMessage(this.activity.getResources().getString(
						R.string.net_prob_msg));
			}
		}
	}
}
