/*
 * Fetches the regional pack list for the current VC number, zone, scheme, base pack and zonal
 * mode, and hands a non-empty result to the activity's regional spinner. execute takes one
 * Boolean, which is stored as showAll in the background and passed to showRegionalSpinner on the
 * UI thread. On error it either shows a server message inline or raises an alert, and it hides the
 * regional layout. Every outcome re-enables the main block and hides the progress box.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class OfferListTask extends AsyncTask<Boolean, Void, ArrayList<OfferPackageDetail>> {

	private boolean failed;
	private String errorMessage;
	final RechargeSelPackActivity activity;
	/**
	 * Copied from params[0], so execute must be called with at least one argument.
	 */
	private Boolean showAll;

	OfferListTask(RechargeSelPackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<OfferPackageDetail> doInBackground(Boolean... params) {
		return this.fetchOffers(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(final ArrayList<OfferPackageDetail> packageList) {
		this.handleOffers(packageList);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
	}

	protected ArrayList<OfferPackageDetail> fetchOffers(Boolean[] params) {
		this.showAll = params[0];
		ArrayList<OfferPackageDetail> offerList = null;
		ApiService apiService = new ApiService();
		try {
			offerList = apiService.getRegionalPackList(AppConfig.vcNo,
					this.activity.langZoneId, this.activity.subscriberSchemeId,
					this.activity.basePackId, this.activity.isZonalMode);

		} catch (ServiceException e) {
			this.failed = true;
			this.errorMessage = e.getMessage();

		}

		return offerList;
	}

	protected void handleOffers(ArrayList<OfferPackageDetail> offerList) {
		if (this.failed) {
			// A message prefixed with "Display:" is shown in flagMessageView without the prefix.
			// indexOf finds the prefix's own colon, so "Display:No offer" becomes "No offer" and
			// "Display:a:b" becomes "a:b".
			if (this.errorMessage.startsWith("Display:")) {
				this.activity.flagMessageView.setText(this.errorMessage.substring(this.errorMessage.indexOf(":") + 1));
				this.activity.flagMessageView.setVisibility(View.VISIBLE);
			} else {
				this.activity.showAlert(this.errorMessage);
			}
			this.activity.zonalRegionalLayout.setVisibility(View.GONE);

		} else {
			// An empty or null list leaves the spinner as it is but still hides the flag message.
			if (offerList != null && offerList.size() > 0) {
				this.activity.showRegionalSpinner(offerList, showAll);

			}
			this.activity.flagMessageView.setVisibility(View.GONE);

		}
		this.activity.setViewsEnabled(this.activity.mainBlock, true);
		this.activity.loadProgressBox.setVisibility(View.GONE);
	}

}
