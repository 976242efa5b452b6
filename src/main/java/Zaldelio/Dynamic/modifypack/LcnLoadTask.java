/*
 * Fetches, in the background, the channel list changed since a given date string, with a spinner
 * dialog shown meanwhile. The result goes to owner.channels, and owner.initialLoad decides whether
 * LcnSaveRunnable (full replace) or LcnUpdateRunnable (merge) is posted to owner.handler. The
 * spinner is cancelled here on failure or an empty result; otherwise the posted runnable cancels
 * it.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.LCN_ORM;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class LcnLoadTask extends
		AsyncTask {
	private String errorMessage;
	private boolean failed;
	ProgressDialog progressDialog;

	final LcnFragment owner ;

	LcnLoadTask(LcnFragment fragment)
	{
		owner = fragment;
	}

	protected ArrayList<LCN_ORM> loadLcnList(  String params[])
	{
		ArrayList<LCN_ORM> channels = null;
		ZaldelioAccountService dapi = new ZaldelioAccountService();
		try
		{
			// params[0] is the since-date passed from LcnFragment.bindViews.
			channels = dapi.getChannelListWithLcn(params[0]);
		}
		catch(ServiceException e)
		{
			// Set on the background thread and read in handleResult after onPostExecute.
			failed = true;
			errorMessage = e.getMessage();
		}
		return  channels;
	}
	protected void handleResult(ArrayList<LCN_ORM> channels)
	{
		// Skips all UI work once the fragment is no longer attached.
		if(owner.isAdded()) {
			if (failed) {
				progressDialog.cancel();
				owner.activity.showFailureAlert(errorMessage);

			} else {

				// An empty or null result while not failed cancels the progress dialog here.
				if (channels != null && channels.size() > 0){
					owner.channels = channels;
					if(owner.initialLoad == 1){
						owner.handler.post(new LcnSaveRunnable(this));
						owner.initialLoad = 0;
					} else {
						owner.handler.post(new LcnUpdateRunnable(this));
					}
				} else {
					progressDialog.cancel();
				}
			}
		}
	}

	protected Object doInBackground(Object aobj[])
	{
		return loadLcnList((String[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		handleResult((ArrayList)obj);
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog = new ProgressDialog(owner.activity);
		progressDialog.setMessage("Please Wait....");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


		progressDialog.show();
	}
}
