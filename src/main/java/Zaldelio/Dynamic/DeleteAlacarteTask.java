/*
 * Sends the ala carte deactivation request off the UI thread and reports the outcome on
 * DeleteAlacarteActivity. onPreExecute shows the loading box, doInBackground calls
 * ApiService.deactivateAlaCarte with the activity's statusMessage, and onPostExecute shows either
 * the cleaned error text or the returned order ID before it hides the box again. Errors pass from
 * the worker thread to the UI step through hasError and errorMessage.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

class DeleteAlacarteTask extends AsyncTask<String, Void, String> {
	private LinearLayout loadingBox;
	private boolean hasError;
	private String errorMessage;
	final DeleteAlacarteActivity activity;

	DeleteAlacarteTask(DeleteAlacarteActivity deleteAlacarteActivity) {
		this.activity = deleteAlacarteActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		ApiService service = new ApiService();
		String response = null;
		try {
			response = service.deactivateAlaCarte(activity.statusMessage);
		} catch (ServiceException se) {
			hasError = true;
			// Server messages can carry HTML markup, so the tags are stripped before the text is
			// shown in the alert.
			errorMessage = removeHtmlTags(se.getMessage());
		}
		return response;
	}

	protected void showDeleteResult(String result) {
		if (hasError) {
			this.activity.showAlert(errorMessage);
		} else {
			this.activity.showSuccessMessage("Selected add-on packs have been deleted. Your order ID is "
					+ result);

		}
		// loadingBox is assigned in onPreExecute, which must run before this method does.
		this.loadingBox.setVisibility(View.GONE);
	}

	/**
	 * The lazy match removes each tag on its own, so "<b>Failed</b> now" becomes "Failed now".
	 */
	private String removeHtmlTags(String str) {
		return str.replaceAll("\\<.*?>", "");
	}

	@Override
	protected void onPostExecute(String result) {
		showDeleteResult(result);
	}

	@Override
	protected void onPreExecute() {
		loadingBox = (LinearLayout) this.activity.findViewById(R.id.loadProgressBarBox);
		loadingBox.setVisibility(View.VISIBLE);
	}
}
