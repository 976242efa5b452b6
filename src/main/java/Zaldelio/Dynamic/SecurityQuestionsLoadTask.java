/*
 * Background task that fetches the security question list from the account service for
 * RegisterActivityNew. onPreExecute shows the progress box. doInBackground calls
 * getSecurityQuestions and stores any exception in hasError and errorMessage. onPostExecute passes
 * a non-empty list to the activity's bulkInsertLcn or shows a message, then fades the box out. It
 * looks up mainLayout but never disables or re-enables its views.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.SecurityQuestion;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

class SecurityQuestionsLoadTask extends
		AsyncTask<Void, Void, ArrayList<SecurityQuestion>> {

	private LinearLayout progressBox;
	private boolean hasError;
	private String errorMessage;
	final RegisterActivityNew activity;
	private RelativeLayout mainLayout;

	SecurityQuestionsLoadTask(RegisterActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected ArrayList<SecurityQuestion> doInBackground(Void... params) {
		ZaldelioAccountService ds = new ZaldelioAccountService();
		try {
			return ds.getSecurityQuestions();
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
	protected void onPostExecute(ArrayList<SecurityQuestion> result) {

		if (hasError) {
			this.activity.showSuccessMessage(errorMessage);
		} else {
			// A null list and an empty list are handled the same way, by the message below.
			if (result != null && result.size() > 0) {
				activity.bulkInsertLcn(result);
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
		mainLayout = (RelativeLayout) activity.findViewById(R.id.mainLayout);
		progressBox.setVisibility(LinearLayout.VISIBLE);
	}
}
