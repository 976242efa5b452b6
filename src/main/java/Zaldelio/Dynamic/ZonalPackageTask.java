/*
 * Fetches optional à la carte packages for the selected zonal pack and the pack id passed to
 * execute, then hands the list and that id to openNextScreen. Reachability is checked in the
 * background before the call. Any failure shows an alert and finishes the activity. A null list
 * without an error leads to no further step.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

class ZonalPackageTask extends
		AsyncTask<String, Void, ArrayList<OfferPackageDetail>> {

	private boolean failed;
	private String errorMessage;
	final RechargeSelPackActivity activity;
	/**
	 * Saved from params[0] in the background step so the UI step passes the same id to
	 * openNextScreen; execute needs at least one argument.
	 */
	private String packId = "";

	ZonalPackageTask(RechargeSelPackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<OfferPackageDetail> doInBackground(String... params) {
		return this.fetchZonalPackages(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(
			final ArrayList<OfferPackageDetail> packageList) {
		this.showZonalPackages(packageList);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
	}

	protected ArrayList<OfferPackageDetail> fetchZonalPackages(String... params) {
		ArrayList<OfferPackageDetail> packageList = null;
		ApiService apiService = new ApiService();
		this.packId = params[0];
		Log.d("zonalPackID", "" + this.activity.selectedZonalPackId);
		if (!this.activity.isServerReachable()) {
			this.failed = true;
			this.errorMessage = this.activity.getResources().getString(
					R.string.net_prob_msg);
		} else {
			try {
				packageList = apiService.getOptionalAlaCartes(
						AppConfig.vcNo, this.activity.langZoneId,
						this.activity.subscriberSchemeId,
						this.activity.selectedZonalPackId, params[0],
						this.activity.rechargeType);
			} catch (ServiceException e) {
				this.failed = true;
				this.errorMessage = e.getMessage();

			}
		}
		return packageList;
	}

	protected void showZonalPackages(ArrayList<OfferPackageDetail> packageList) {
		if (this.failed) {
			this.activity.showAlert(this.errorMessage);
			// The activity is finished right after the alert is requested, so the screen closes on
			// any error.
			this.activity.finish();
		} else if (packageList != null) {

			this.activity.openNextScreen(packageList, packId);
		}
	}

}
