/*
 * Sends a mobile and email update in the background while the host fragment's progress bar takes
 * the place of the given button. onPreExecute hides and disables the button, doInBackground calls
 * the account service with the first two strings, and onPostExecute hides the progress bar, shows
 * the service reply or the error message, and brings the button back.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

class StatusRequestTask extends AsyncTask {
	private Button button;
	private boolean failed;
	final ManageAccountFragment host;
	private String errorMessage;

	public StatusRequestTask(ManageAccountFragment host, Button button) {
		super();
		this.host = host;
		this.button = button;
	}

	protected String requestStatus(String as[]) {
		String s = null;
		ZaldelioAccountService zaldelioAccountService = new ZaldelioAccountService();
		try {
			return zaldelioAccountService.updateMobileAndEmail(as[0], as[1]);
		} catch (ServiceException serviceexception) {
			failed = true;
			errorMessage = serviceexception.getMessage();
		} catch (Exception exception) {
			failed = true;
			errorMessage = exception.getMessage();
		}
		return s;
	}

	protected void showResult(String s) {
		host.progressBar.setVisibility(View.GONE);
		if (failed) {
			host.activity.showMessage(errorMessage);
		} else {
			host.activity.showMessage(s);
			// The host's dialog is closed only on success; after a failure it stays open.
			host.dialog.cancel();

		}
		button.setEnabled(true);
		button.setVisibility(View.VISIBLE);
	}

	protected Object doInBackground(Object aobj[]) {
		return requestStatus((String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		showResult((String) obj);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		host.progressBar.setVisibility(View.VISIBLE);
		button.setEnabled(false);
		button.setVisibility(View.GONE);
	}

}
