/*
 * First step of the pack selection chain: it checks server reachability, asks the service
 * isHdCurrentSchemeType and stores the answer in isZonalMode. OfferListTask later sends
 * isZonalMode with its request. On success this task starts LanguageZoneListTask; on failure it
 * hides the progress box, re-enables the form and shows the error. It returns no value, so failed
 * and errorMessage carry the outcome to the UI thread.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class SessionTokenTask extends AsyncTask<Void, Void, Void> {

	final RechargeSelPackActivity activity;
	private String errorMessage;
	private boolean failed = false;

	SessionTokenTask(RechargeSelPackActivity rechargeSelPackActivity) {
		this.activity = rechargeSelPackActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.fetchSessionToken(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(final Void result) {
		this.handleSessionToken(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
		// The main block stays disabled until LanguageZoneListTask succeeds. On failure it is
		// re-enabled in handleSessionToken.
		this.activity.setViewsEnabled(this.activity.mainBlock, false);
	}

	protected Void fetchSessionToken(Void... params) {

		// The check runs in the background; when it fails, the net_prob_msg text becomes the error
		// and the service is not called.
		if (!this.activity.isServerReachable()) {
			this.failed = true;
			this.errorMessage = this.activity.getResources().getString(
					R.string.net_prob_msg);
		} else {
			ApiService apiService;
			apiService = new ApiService();

			try {
				// isZonalMode keeps its previous value when the call throws.
				this.activity.isZonalMode = apiService
						.isHdCurrentSchemeType();
			} catch (ServiceException e) {
				this.failed = true;
				this.errorMessage = e.getMessage();

			}
		}
		return null;
	}

	protected void handleSessionToken(Void result) {
		if (this.failed) {
			this.activity.loadProgressBox.setVisibility(View.GONE);
			this.activity.setViewsEnabled(this.activity.mainBlock, true);
			this.activity.showSuccessMessage(this.errorMessage);
		} else {
			new LanguageZoneListTask(this.activity).execute();
		}
	}

}
