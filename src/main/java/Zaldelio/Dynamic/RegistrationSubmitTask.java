/*
 * Background task that sends a UserRegistration to the account service and reports whether
 * registration succeeded. onPreExecute shows the progress box and disables the views under
 * mainLayout. doInBackground calls registerSubscriber and turns any exception into hasError and
 * errorMessage. onPostExecute shows the result and restores the views. A trimmed reply of "1"
 * counts as success; anything else asks the user to try again.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.UserRegistration;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class RegistrationSubmitTask extends
		AsyncTask<UserRegistration, Void, String> {
	private LinearLayout progressBox;
	private boolean hasError;
	private String errorMessage;
	final RegisterActivityNew activity;
	private RelativeLayout mainLayout;

	RegistrationSubmitTask(RegisterActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(UserRegistration... params) {
		ZaldelioAccountService ds = new ZaldelioAccountService();
		try {
			return ds.registerSubscriber(params[0]);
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
			this.activity.showMessage(this.errorMessage);
		} else {
			// Trimming first means a reply such as " 1 " also counts as success.
			if (result.trim().equalsIgnoreCase("1")) {
				this.activity
						.showSuccessMessage("Congrats! You are successfully registered. ");
			} else {
				this.activity.showMessage("Please try again.");
			}
		}
		Animation animFadeOut = AnimationUtils.loadAnimation(this.activity,
				R.anim.fadeout);
		progressBox.startAnimation(animFadeOut);
		progressBox.setVisibility(LinearLayout.GONE);
		// Re-enables the views disabled in onPreExecute on both the success and the error path, so
		// the form is usable again.
		activity.setViewsEnabled(mainLayout, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBox = (LinearLayout) this.activity
				.findViewById(R.id.loadProgressBarBox);
		mainLayout = (RelativeLayout) activity.findViewById(R.id.mainLayout);
		progressBox.setVisibility(LinearLayout.VISIBLE);
		// Disabling the form while the request runs stops a second submit before the reply
		// arrives.
		activity.setViewsEnabled(mainLayout, false);
	}

}
