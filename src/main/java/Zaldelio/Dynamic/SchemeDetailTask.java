/*
 * Loads the detail of the selected scheme in the chosen zone and stores its price as the
 * activity's totalAmount. For zone 11 or scheme 72 the chain stops here and the form is
 * re-enabled. Otherwise, when the network is up, it goes on to OfferListTask with showAll set to
 * true. An error raises an alert, and a null result without an error clears langZoneId.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class SchemeDetailTask extends AsyncTask<Void, Void, OfferPackageDetail> {

	private boolean failed;
	private String errorMessage;
	final RechargeSelPackActivity activity;

	SchemeDetailTask(RechargeSelPackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected OfferPackageDetail doInBackground(Void... params) {
		return this.fetchSchemeDetail(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(final OfferPackageDetail schemeDetail) {
		this.handleSchemeDetail(schemeDetail);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
	}

	protected OfferPackageDetail fetchSchemeDetail(Void... params) {
		OfferPackageDetail detail = null;
		ApiService apiService = new ApiService();
		try {

			detail = apiService.getOfferPackageDetail(AppConfig.vcNo,
					this.activity.langZoneId, this.activity.subscriberSchemeId);
		} catch (ServiceException e) {
			this.failed = true;
			this.errorMessage = e.getMessage();

		}
		return detail;
	}

	protected void handleSchemeDetail(OfferPackageDetail schemeDetail) {
		if (this.failed) {
			this.activity.showAlert(this.errorMessage);
		} else if (schemeDetail != null) {
			// Saved before any branch, so the total is set whether or not regional packs follow.
			this.activity.totalAmount = schemeDetail.getPrice();
			Log.i("subscriberSchemePrice", "subscriberSchemePrice=====" +this.activity.totalAmount);

			// This matches the test SchemeSelectedListener uses to hide zonalRegionalLayout, so no
			// regional list is fetched while that layout is hidden.
			if (this.activity.langZoneId == 11 || this.activity.subscriberSchemeId == 72) {
				this.activity.loadProgressBox.setVisibility(View.GONE);
				this.activity.setViewsEnabled(this.activity.mainBlock, true);
			} else {

				// OfferListTask re-enables the main block and hides the progress box when it
				// finishes.
				if (this.activity.isNetworkAvailable()) {
					new OfferListTask(this.activity).execute(true);
				} else {
					this.activity.showSuccessMessage(this.activity.getResources().getString(
							R.string.net_prob_msg));
					// Without the network, the pack choice and regional check count are cleared so
					// no values from an earlier pack remain.
					this.activity.basePackId = 0;
					this.activity.zonalPackId = 0;
					this.activity.basePackName = "";
					this.activity.pendingCount2 = 0;
				}
			}

		} else {
			// Clears langZoneId to 0, as LanguageZoneListTask does when no zone is available.
			this.activity.langZoneId = 0;
			this.activity.showSuccessMessage(this.errorMessage);
			this.activity.loadProgressBox.setVisibility(View.GONE);
		}
	}
}
