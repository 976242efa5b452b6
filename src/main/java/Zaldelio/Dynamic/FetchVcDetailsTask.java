/*
 * Requests the forgotten-password details for one user id through
 * ZaldelioAccountService.forgotPassword on a worker thread. onPreExecute shows the loading box and
 * disables the main layout. showFetchResult, run from onPostExecute, shows the outcome and then
 * re-enables the layout. Both views are looked up in onPreExecute, so the result step relies on it
 * having run.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class FetchVcDetailsTask extends AsyncTask<String, Void, String> {
	final ForgetPwdActivity activity;
	private boolean hasError;
	private String errorMessage;
	private LinearLayout loadingBox;
	private RelativeLayout mainLayout;

	FetchVcDetailsTask(ForgetPwdActivity forgetPwdActivity) {
		this.activity = forgetPwdActivity;
	}

	protected String fetchDetails(String... params) {
		String durationDetail = null;
		ZaldelioAccountService zaldelioAccService = new ZaldelioAccountService();
		try {
			durationDetail = zaldelioAccService.forgotPassword(params[0]);
		} catch (ServiceException e) {
			hasError = true;
			errorMessage = e.getMessage();
		} catch (Exception e) {
			hasError = true;
			errorMessage = e.getMessage();
		}
		return durationDetail;
	}

	protected void showFetchResult(String result) {
		if (hasError) {
			this.activity.showMessage(errorMessage);
		} else {
			if (!result.trim().equalsIgnoreCase("")) {
				// A reply that contains "Sorry!" is treated as a refusal: it is shown as a plain
				// message and the user id field is cleared for a new entry, while an empty reply
				// asks the user to try again.
				if (result.trim().contains("Sorry!")) {
					this.activity.showMessage(result);
					this.activity.userIdInput.setText("");
				} else {
					this.activity.showSuccessMessage(result);
				}

			} else
				this.activity.showMessage("Please try again.");
		}
		loadingBox.setVisibility(View.GONE);
		this.activity.setViewsEnabled(mainLayout, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingBox = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
		mainLayout = (RelativeLayout) this.activity.findViewById(R.id.mainLayout);
		loadingBox.setVisibility(View.VISIBLE);
		activity.setViewsEnabled(mainLayout, false);
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchDetails(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showFetchResult(result);
	}
}
