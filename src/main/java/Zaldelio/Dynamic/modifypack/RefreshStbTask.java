/*
 * Sends a set-top-box refresh request off the UI thread while a spinner dialog is shown.
 * onPreExecute opens the dialog, doInBackground passes the string arguments to the account
 * service, and onPostExecute closes the dialog and shows an alert through the host activity. A
 * service failure is kept in failed and errorMessage, which the result step reads in place of the
 * returned text.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class RefreshStbTask extends AsyncTask {
	final ManageAccountFragment host;
	private ProgressDialog dialog;
	private String errorMessage;
	private boolean failed;

	RefreshStbTask(ManageAccountFragment host) {
		super();
		this.host = host;
	}

	/**
	 * Expects at least two strings in as; returns null when the service throws.
	 */
	protected String sendRefresh(String as[]) {
		ZaldelioAccountService zaldelioAccountService = new ZaldelioAccountService();
		String s = null;
		try {
			s = zaldelioAccountService.updateMyZaldeLioAccount(as[0], as[1], as[1]);
		} catch (ServiceException serviceexception) {
			failed = true;
			errorMessage = serviceexception.getMessage();
		}
		return s;
	}

	protected void showRefreshResult(String s) {
		dialog.cancel();
		if (failed)
			host.activity.showAlert(errorMessage);
		else {
			// A reply containing "success" in any case is replaced by the fixed instruction text;
			// any other reply is shown as received.
			if (s.toLowerCase().contains("success")) {
				s = "A refresh command has been sent to your Set-Top-Box. " +
						"Please Switch your box off and on from main power then " +
						"keep it on for 15 mins. ";
			}

			host.activity.showAlert(s);
		}
	}

	protected Object doInBackground(Object aobj[]) {
		return sendRefresh((String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		showRefreshResult((String) obj);
	}

	protected void onPreExecute() {
		dialog = new ProgressDialog(host.activity);
		dialog.setMessage("Please Wait....");
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.show();
	}
}
