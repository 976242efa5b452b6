/*
 * Sends the old and new password to the account service in the background and reports the outcome.
 * onPreExecute shows the progress box and disables the form, and changePassword makes the call.
 * onPasswordChanged then shows either the error or an alert whose OK button, through
 * ChangePasswordDialogListener, clears the saved login and returns to the login screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

/**
 * Makes a request to the Change Password service
 * 
 * */
class ChangePasswordTask extends AsyncTask<String, Void, String> {
	private boolean hasError;
	private String errorMessage;

	final ChangePasswordFragment activity;

	ChangePasswordTask(ChangePasswordFragment activity) {
		this.activity = activity;
	}

	/**
	 * Expects params[0] as the old password and params[1] as the new one, the order
	 * SaveClickListener passes them. On any exception it returns null and records the message.
	 */
	protected String changePassword(String... params) {
		String isSuccess=null;
		ZaldelioAccountService accountService;
		accountService = new ZaldelioAccountService();

		try {
			isSuccess = accountService.changePassword(
					params[0], params[1]);
		} catch (ServiceException e) {
			hasError = true;
			errorMessage = e.getMessage();
		} catch (Exception e){
			hasError = true;
			errorMessage = e.getMessage();
		}
		return isSuccess;
	}

	protected void onPasswordChanged(String isSuccess) {
		if (activity.isAdded()) {
			if (hasError) {
				activity.activity.showMessage(errorMessage);
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						activity.activity);
				// The string returned by the service becomes the dialog text.
				alertDialog
						.setMessage(isSuccess)
						.setCancelable(true)
						.setPositiveButton("Ok",
								new ChangePasswordDialogListener(this));

				AlertDialog alert = alertDialog.create();

				try {
					alert.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Enable UI elements and hide the loading bar
			activity.loadProgressBox.setVisibility(View.GONE);
			activity.activity.setViewsEnabled(activity.mainLayout,
					true);
		}
	}

	@Override
	protected String doInBackground(String... arg0) {
		return changePassword(arg0);
	}

	@Override
	protected void onPostExecute(String isSuccess) {
		onPasswordChanged(isSuccess);
	}

	@Override
	protected void onPreExecute() {
		activity.loadProgressBox.setVisibility(View.VISIBLE);
		activity.activity.setViewsEnabled(activity.mainLayout, false);
	}
}
