/*
 * Background task that asks the account service to send a fresh OTP to the registered mobile
 * number of a RegisterActivity2 screen. onPreExecute finds and shows the progress box.
 * doInBackground calls the service and records any exception in hasError and errorMessage instead
 * of throwing. onPostExecute, back on the UI thread, reports the outcome and fades the box out. A
 * non-empty reply is stored in the activity's pendingText.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class OtpSendTask extends AsyncTask<Void, Void, String> {
	private LinearLayout progressBox;
	private boolean hasError;
	private String errorMessage;
	final RegisterActivity2 activity;

	OtpSendTask(RegisterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		ZaldelioAccountService ds = new ZaldelioAccountService();
		try {
			return ds.regenerateOtp(this.activity.registration.getMobile());
		} catch (ServiceException se) {
			hasError = true;
			errorMessage = se.getMessage();
		} catch (Exception ex) {
			hasError = true;
			errorMessage = ex.getMessage();
		}
		// On failure null comes back, and onPostExecute checks hasError before it looks at the
		// result.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		if (hasError) {
			this.activity.showSuccessMessage(this.errorMessage);
		} else {
			if (!result.equalsIgnoreCase("")) {
				activity.pendingText = result;
				// Keeps the characters from index 6 to the end so the first six are masked in the
				// message, e.g. 1234567890 is shown as XXXXXX7890.
				String mobile = this.activity.registration.getMobile().trim()
						.substring(6,
								this.activity.registration.getMobile().trim()
										.length());
				this.activity
						.showMessage("Your one time password (OTP) has been sent to your Registered mobile no (RMN) XXXXXX"
								+ mobile);
			} else {
				this.activity.showMessage("Problem in OTP.");
			}
		}
		// Runs on both the success and the error path, so the progress box is always hidden once
		// the reply is handled.
		Animation animFadeOut = AnimationUtils.loadAnimation(this.activity,
				R.anim.fadeout);
		progressBox.startAnimation(animFadeOut);
		progressBox.setVisibility(LinearLayout.GONE);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBox = (LinearLayout) this.activity
				.findViewById(R.id.loadProgressBarBox);
		progressBox.setVisibility(LinearLayout.VISIBLE);
	}

}
