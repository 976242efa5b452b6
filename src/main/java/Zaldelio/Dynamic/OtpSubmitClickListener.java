/*
 * On click, checks the typed OTP: blank input gets a message, and otherwise the trimmed code goes
 * to OtpValidateTask when the server is reachable, or a network message is shown.
 */
package Zaldelio.Dynamic;

import android.view.View;
import android.widget.EditText;

class OtpSubmitClickListener implements View.OnClickListener {

	final RegisterActivity2 activity;
	private final EditText otpField;

	OtpSubmitClickListener(RegisterActivity2 registerActivity2, EditText viewById) {
		this.activity = registerActivity2;
		this.otpField = viewById;
	}

	@Override
	public void onClick(View v) {
		String otpCode = this.otpField.getText().toString().trim();

		// Comparing with "" after trim also rejects input made only of whitespace.
		if (!otpCode.equalsIgnoreCase("")) {
			if (this.activity.isServerReachable()) {
				new OtpValidateTask(this.activity).execute(otpCode);
			} else {
				this.activity.showMessage(this.activity.getResources().getString(
						R.string.net_prob_msg));
			}
		} else {
			this.activity.showMessage("OTP cannot be blank!!");
		}
	}
}
