/*
 * Background task that submits a VC number and a mobile number (params[0] and params[1]) to the
 * account service and fills RegisterActivityNew's form from the returned UserRegistration.
 * onPreExecute shows the progress box and disables mainLayout's views. doInBackground calls
 * submitOtp and records any exception. onPostExecute updates the activity and re-enables the
 * views. On success the reply's OTP becomes vcNumber, the regenerate and validate buttons are
 * unlocked in orange, and submit is locked in grey until OtpVerifyClickListener confirms the OTP.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.UserRegistration;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class UserDetailsLoadTask extends AsyncTask<String, Void, UserRegistration> {

	private LinearLayout progressBox;
	private boolean hasError;
	private String errorMessage;
	final RegisterActivityNew activity;
	private RelativeLayout mainLayout;

	UserDetailsLoadTask(RegisterActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected UserRegistration doInBackground(String... params) {
		ZaldelioAccountService ds = new ZaldelioAccountService();
		UserRegistration otpSuccess = null;
		try {
			otpSuccess = ds.submitOtp(params[0], params[1]);
		} catch (ServiceException se) {
			hasError = true;
			errorMessage = se.getMessage();
		} catch (Exception ex) {
			hasError = true;
			errorMessage = ex.getMessage();
		}
		return otpSuccess;
	}

	@Override
	protected void onPostExecute(UserRegistration result) {

		if (hasError) {
			// The error text is parsed as HTML, and concatenating with "" turns the Spanned back
			// into plain text without markup.
			Spanned Text = Html.fromHtml(errorMessage);
			activity.showMessage("" + Text);
		} else {
			if (result != null) {
				// Replacing registration here means later tasks such as ResendOtpTask use the
				// mobile number returned by the service, not the typed one.
				activity.registration = result;
				activity.vcNumber = result.getOtp();
				// Keeps the characters from index 6 on, so 1234567890 becomes 7890 in the message
				// below.
				String mobile = result.getMobile().trim().substring(6,
						result.getMobile().trim().length());
				activity.subscriberNameView.setText(result.getName().trim());
				// Appending to "" turns the SMS id into text whatever its type.
				activity.userIdView.setText(result.getSmsId() + "");
				activity.emailInput.setText(result.getEmail().trim());
				activity.mobileNumberInput.setText(result.getMobile().trim());
				activity.regenerateOtpButton.setClickable(true);
				activity.regenerateOtpButton.setEnabled(true);
				activity.regenerateOtpButton.setBackgroundColor(Color
						.parseColor("#F15A22"));
				activity.regenerateOtpButton
						.setTextColor(Color.parseColor("#FFFFFF"));
				activity.validateOtpButton.setClickable(true);
				activity.validateOtpButton.setEnabled(true);
				activity.validateOtpButton.setBackgroundColor(Color
						.parseColor("#F15A22"));
				// Submit stays off until the OTP is checked; OtpVerifyClickListener turns it back
				// on.
				activity.submitButton.setClickable(false);
				activity.submitButton.setEnabled(false);
				activity.submitButton.setBackgroundColor(Color
						.parseColor("#CCCCCC"));
				activity.showMessage("Your one time password (OTP) has been sent to your Registered mobile no (RMN) XXXXXX"
						+ mobile);
			} else {
				activity.showMessage("User details not available.");
			}
		}
		Animation animFadeOut = AnimationUtils.loadAnimation(activity,
				R.anim.fadeout);
		progressBox.startAnimation(animFadeOut);
		progressBox.setVisibility(LinearLayout.GONE);
		// Runs on every path, so the form never stays disabled after the reply.
		activity.setViewsEnabled(mainLayout, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBox = (LinearLayout) activity
				.findViewById(R.id.loadProgressBarBox);
		mainLayout = (RelativeLayout) activity.findViewById(R.id.mainLayout);
		progressBox.setVisibility(LinearLayout.VISIBLE);
		activity.setViewsEnabled(mainLayout, false);
	}

}
