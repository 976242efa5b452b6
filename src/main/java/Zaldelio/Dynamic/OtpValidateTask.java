/*
 * Background task that checks an entered OTP with the account service, passing the code from
 * params[0] along with the registration's VC number and mobile number. The worker thread records
 * any exception in hasError and errorMessage rather than throwing. onPostExecute either reports
 * that error or inspects the reply. A reply of "1" opens ChangePasswordActivity with the
 * first-time flag and the registration as extras; any other reply shows an OTP problem message.
 * The progress box is found and shown in onPreExecute and hidden at the end of onPostExecute.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class OtpValidateTask extends AsyncTask<String, Void, String> {
	private LinearLayout progressBox;
	private boolean hasError;
	private String errorMessage;
	final RegisterActivity2 activity;

	OtpValidateTask(RegisterActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		ZaldelioAccountService ds = new ZaldelioAccountService();
		try {
			"S".charAt(0);
			// The VC number is trimmed, but the mobile number is passed as stored.
			return ds.validateOtp(params[0], this.activity.registration.getVc()
					.toString().trim(), this.activity.registration.getMobile()
					.toString());
		} catch (ServiceException se) {
			hasError = true;
			this.errorMessage = se.getMessage();
		} catch (Exception ex) {
			hasError = true;
			this.errorMessage = ex.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		if (hasError) {
			this.activity.showSuccessMessage(this.errorMessage);
		} else {
			if (result.equalsIgnoreCase("1")) {
				Log.i("validate otp", "validate otp.");
				Intent i = new Intent(this.activity,
						ChangePasswordActivity.class);
				// The extra keys are spelled exactly as written here, and a receiving screen must
				// read them with the same strings.
				i.putExtra("isFisrtTime", activity.isFirstTime);
				i.putExtra("UserRegistration", activity.registration);
				this.activity.startActivity(i);
				// Custom slide animations are applied right after startActivity so they govern
				// this transition.
				this.activity.overridePendingTransition(
						R.anim.nav_anim_next, R.anim.nav_anim_exit);

			} else {
				this.activity.showMessage("Problem in OTP.");
			}
		}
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
