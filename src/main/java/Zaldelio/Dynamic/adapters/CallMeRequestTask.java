/*
 * Runs the reconfirm-packages service call off the main thread for TroubleshootingAdapter's
 * confirm dialog and shows a spinner while it runs. onPreExecute shows the progress dialog,
 * doInBackground calls sendCallMeRequest, and onPostExecute calls showResult, which closes the
 * dialog and pops up either the service reply or the exception message. The failed, errorMessage
 * and result fields carry the outcome from the worker thread to the main thread.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class CallMeRequestTask extends AsyncTask<String, Void, Void>
{
	final TroubleshootingAdapter adapter;

	CallMeRequestTask(TroubleshootingAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	private String result;

	private ProgressDialog progressDialog;

	private String errorMessage;

	private boolean failed;

	protected Void sendCallMeRequest(String... params)
	{
		ZaldelioAccountService zaldelioAccountService = new ZaldelioAccountService();
		try
		{
			// params[0] goes in as both the first and third argument, with the literal "SR" last.
			// ConfirmClickListener supplies the SMS id and the VC number, in that order.
			result = zaldelioAccountService.reconfirmPackages(params[0], params[1], params[0], "SR");
		}
		catch (ServiceException e)
		{
			failed = true;
			errorMessage = e.getMessage();
			result = e.getMessage();
		}

		return null;
	}

	protected void showResult(Void v)
	{
		// progressDialog was created in onPreExecute, which runs before onPostExecute.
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

		progressDialog = new ProgressDialog(adapter.navActivity);
		progressDialog.setMessage("Please Wait....");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(String... params)
	{
		return sendCallMeRequest(params);
	}

	@Override
	protected void onPostExecute(Void v)
	{
		showResult(v);
	}
}
