/*
 * Background task for RegisterActivity2 that sends two parameters to the account service's
 * submitOtp. On success it stores the returned registration and OTP in the activity and opens its
 * OTP dialog. doInBackground captures any exception as hasError and errorMessage. onPostExecute
 * reports it or uses the result, then fades out the progress box found in onPreExecute. The task
 * keeps a strong reference to one activity for all UI work and a weak reference to a second one
 * that only decides whether the dialog opens.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.UserRegistration;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

class UserDetailsTask extends AsyncTask<String, Void, UserRegistration> {

	private LinearLayout progressBox;
	private boolean hasError;
	private String errorMessage;
	final RegisterActivity2 activity;
	/**
	 * Held weakly so this reference alone does not keep that activity alive.
	 */
	private final WeakReference<RegisterActivity2> activityRef;

	public UserDetailsTask(RegisterActivity2 activity, RegisterActivity2 activity2) {
		this.activity = activity;
		activityRef = new WeakReference<RegisterActivity2>(activity2);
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
			// Parses the error as HTML, and concatenation below turns the Spanned into plain text.
			Spanned Text = Html.fromHtml(this.errorMessage);
			activity.showMessage("" + Text);
		} else {
			if (result != null) {
				activity.registration = result;
				// pendingText holds the OTP from the service for the dialog step that follows.
				activity.pendingText = result.getOtp();
				// only the digits after the sixth are shown
				String mobile = result.getMobile().trim().substring(6,
						result.getMobile().trim().length());
				// The dialog opens only while the weakly held activity still exists and is not
				// finishing; the message below is shown either way.
				if ((activityRef.get() != null)
						&& !activityRef.get().isFinishing()) {
					activity.showOtpDialog();
				}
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
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBox = (LinearLayout) activity
				.findViewById(R.id.loadProgressBarBox);
		progressBox.setVisibility(LinearLayout.VISIBLE);
	}

}
