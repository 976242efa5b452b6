/*
 * Sends a click-to-call request in the background for TroubleshootingAdapter's confirm dialog and
 * pops up the reply. onPreExecute shows a spinner, doInBackground calls sendRequest, and
 * onPostExecute calls showResult, which closes the spinner and shows either the service result or
 * the exception message. failed and errorMessage carry a failure from the worker thread to the
 * main thread.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class TroubleshootRequestTask extends AsyncTask<String, Void, String>
{
	final TroubleshootingAdapter adapter;

	TroubleshootRequestTask(TroubleshootingAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	private ProgressDialog progressDialog;

	private String errorMessage;

	private boolean failed;

	protected String sendRequest(String... params)
	{
		ZaldelioAccountService zaldelioAccountService = new ZaldelioAccountService();
		String result = null;
		try
		{
			// ConfirmClickListener supplies the VC number and the mobile number, in that order;
			// the third argument is an empty string.
			result = zaldelioAccountService.submitClickToCallRequest(params[0], params[1], "");
		}
		catch (ServiceException e)
		{
			failed = true;
			errorMessage = e.getMessage();
		}
		return result;
	}

	protected void showResult(String result)
	{
		progressDialog.cancel();
		if (failed)
		{
			adapter.navActivity.showPopup(errorMessage);
		}
		else
		{
			adapter.navActivity.showPopup(result);
		}
	}

	@Override
	protected void onPreExecute()
	{
		// adapter.activity is the same object as navActivity, which the adapter's constructor
		// casts.
		progressDialog = new ProgressDialog(adapter.activity);
		progressDialog.setMessage("Please Wait....");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params)
	{
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(String result)
	{
		showResult(result);
	}
}
