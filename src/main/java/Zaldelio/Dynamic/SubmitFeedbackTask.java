/*
 * Posts one feedback entry on a worker thread and reports the result on FeedbackActivity, showing
 * the progress box while the request runs.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class SubmitFeedbackTask extends AsyncTask<String, Integer, Integer> {
	final FeedbackActivity activity;
	private boolean hasError;
	private String errorMessage;

	SubmitFeedbackTask(FeedbackActivity feedbackActivity) {
		this.activity = feedbackActivity;
	}

	/**
	 * Expects the array built by FeedbackSubmitListener: index 0 holds the category id as a string
	 * and index 1 the feedback text. The returned post id stays 0 if the call throws.
	 */
	protected Integer submitFeedback(String... feedback) {
		int complaintPostId = 0;
		ZaldelioAccountService service = new ZaldelioAccountService();
		try {
			complaintPostId = service.postFeedback(feedback[0], feedback[1]);
		} catch (ServiceException se) {
			hasError = true;
			errorMessage = se.getMessage();
		}
		return complaintPostId;
	}

	protected void showFeedbackResult(Integer result) {
		if (hasError) {
			// Both the error text and the confirmation go through showSuccessMessage.
			this.activity.showSuccessMessage(errorMessage);
		} else {
			this.activity.showSuccessMessage("Thank you for your feedback. The feedback bucket number is "+result);
		}
		this.activity.loadProgressBox.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
	}

	@Override
	protected Integer doInBackground(String... params) {
		return submitFeedback(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showFeedbackResult(result);
	}
}
