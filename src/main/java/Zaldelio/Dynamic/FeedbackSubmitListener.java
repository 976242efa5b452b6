/*
 * Validates the feedback form in a fixed order (type chosen, text not blank, server reachable) and
 * only then starts SubmitFeedbackTask; a failed check shows a message and stops there.
 */
package Zaldelio.Dynamic;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
		this.activity = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		String[] dataToSend;
		if (this.activity.status == 0) {
			this.activity.showMessage("Please select feedback type.");
		} else {

			// The text is trimmed first, so input made only of spaces counts as empty.
			if (this.activity.feedbackEditText.getText().toString().trim().equalsIgnoreCase("")) {
				this.activity.showMessage("Please enter your feedback.");

			} else {
				if (!this.activity.isServerReachable()) {
					this.activity.showMessage(this.activity.getResources().getString(
							R.string.net_prob_msg));
				} else {
					String feedback = this.activity.feedbackEditText.getText().toString().trim();
					// With the call-back box ticked, "Slow service" is sent as "Slow service, Call
					// back is required."
					if (this.activity.callRequiredCheckBox.isChecked()) {
						feedback += ", " + "Call back is required.";
					}
					// sending feedback category number and
					// feedback msg
					dataToSend = new String[] { String.valueOf(this.activity.status), feedback };
					new SubmitFeedbackTask(this.activity).execute(dataToSend);
				}
			}
		}
	}
}
