/*
 * Background task for RegisterActivityNew that requests a fresh OTP for the registration's mobile
 * number. onPreExecute shows the progress box and disables mainLayout's views. doInBackground
 * calls regenerateOtp and captures any exception as hasError and errorMessage. onPostExecute
 * reports the outcome and re-enables the views. A non-empty reply becomes the activity's vcNumber,
 * the value OtpVerifyClickListener compares the typed OTP against.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class ResendOtpTask extends AsyncTask<Void, Void, String> {
	private LinearLayout progressBox;
	private boolean hasError;
	private String errorMessage;
	final RegisterActivityNew activity;
	private RelativeLayout mainLayout;

	ResendOtpTask(RegisterActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		ZaldelioAccountService ds = new ZaldelioAccountService();
		try {
			return ds.regenerateOtp(activity.registration.getMobile());
		} catch (ServiceException se) {
			hasError = true;
			errorMessage = se.getMessage();
		} catch (Exception ex) {
			hasError = true;
			errorMessage = ex.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		if (hasError) {
			activity.showSuccessMessage(this.errorMessage);
		} else {
			if (!result.equalsIgnoreCase("")) {
				activity.vcNumber = result;
				// Submit is locked and greyed again so it stays off until the new OTP passes
				// OtpVerifyClickListener.
				activity.submitButton.setClickable(false);
				activity.submitButton.setEnabled(false);
				activity.submitButton.setBackgroundColor(Color
						.parseColor("#CCCCCC"));
				// Only the part from index 6 on is shown, e.g. 1234567890 appears as XXXXXX7890.
				String mobile = activity.registration.getMobile().trim()
						.substring(
								6,
								activity.registration.getMobile().trim()
										.length());
				activity.showMessage("Your one time password (OTP) has been sent to your Registered mobile no (RMN) XXXXXX"
						+ mobile);
			} else {
				activity.showMessage("Problem in OTP.");
			}
		}
		Animation animFadeOut = AnimationUtils.loadAnimation(activity,
				R.anim.fadeout);
		progressBox.startAnimation(animFadeOut);
		progressBox.setVisibility(LinearLayout.GONE);
		activity.setViewsEnabled(mainLayout, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBox = (LinearLayout) activity
				.findViewById(R.id.loadProgressBarBox);
		mainLayout = (RelativeLayout) activity.findViewById(R.id.mainLayout);
		progressBox.setVisibility(LinearLayout.VISIBLE);
		// mainLayout is kept in a field so onPostExecute can re-enable the same views.
		activity.setViewsEnabled(mainLayout, false);
	}

}
