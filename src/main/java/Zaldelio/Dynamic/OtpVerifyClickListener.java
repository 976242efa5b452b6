/*
 * Click handler that compares the typed OTP with the activity's stored vcNumber, ignoring case and
 * surrounding spaces. On a match it unlocks and colours the submit button and reveals the
 * subscriber details.
 */
package Zaldelio.Dynamic;

import android.graphics.Color;
import android.view.View;

class OtpVerifyClickListener implements View.OnClickListener {

	final RegisterActivityNew activity;

	OtpVerifyClickListener(RegisterActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (this.activity.vcNumber.trim().equalsIgnoreCase(
				this.activity.otpInput.getText().toString().trim())) {
			this.activity.submitButton.setClickable(true);
			this.activity.submitButton.setEnabled(true);
			this.activity.submitButton.setBackgroundColor(Color
					.parseColor("#F15A22"));
			this.activity.subscriberDetailsLayout.setVisibility(View.VISIBLE);
		} else {
			// On a mismatch nothing is unlocked, so the submit button keeps its previous state.
			this.activity.showMessage("Please enter correct OTP.");
		}

	}
}
