/*
 * Asks the server for paid à la carte upgrade packages that match the activity's scheme, zone,
 * zonal pack and current selections, then decides where the add-on flow goes next. Reachability is
 * checked in the background before the call, and either that check or a ServiceException sets
 * failed and errorMessage. A failure shows a non-cancelable dialog whose Ok button closes the
 * activity through TaskDismissListener. Otherwise, an empty or missing list opens the next screen
 * and a non-empty one goes to bulkInsertLcn.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class OfferPackageTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>> {

	final RechargeRegionalAddOnAlacarteActivity activity;
	private String errorMessage;
	private boolean failed = false;

	OfferPackageTask(RechargeRegionalAddOnAlacarteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {
		return this.fetchOfferPackages(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(final ArrayList<OfferPackageDetail> offerPackageDetails) {
		this.showOfferPackages(offerPackageDetails);
	}

	protected ArrayList<OfferPackageDetail> fetchOfferPackages(
			Integer... params) {
		ApiService apiService = new ApiService();
		ArrayList<OfferPackageDetail> packageList = null;

		if (!this.activity.isServerReachable()) {
			failed = true;
			errorMessage = this.activity.getResources()
					.getString(R.string.net_prob_msg);
		} else {
			try {
				packageList = apiService.getUpgradePaidAlaCartePackages(
						this.activity.subscriberSchemeId, this.activity.langZoneId, this.activity.zonalPackId,
						this.activity.selectedAdditionalPackages,
						this.activity.selectedOptionalAlacarte);
			} catch (ServiceException e) {
				this.failed = true;
				this.errorMessage = e.getMessage();

			}

		}
		return packageList;
	}

	protected void showOfferPackages(ArrayList<OfferPackageDetail> offerDetails) {
		if (this.failed) {
			// setCancelable(false) leaves the Ok button as the only way out, and that button
			// finishes the activity.
			AlertDialog.Builder serverBuilder = new AlertDialog.Builder(this.activity);
			serverBuilder.setMessage(this.errorMessage).setCancelable(false)
					.setPositiveButton("Ok", new TaskDismissListener(this));
			AlertDialog serverAlert = serverBuilder.create();
			// Any exception from show is printed instead of propagating out of onPostExecute.
			try {
				serverAlert.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (offerDetails != null) {
			// Null and empty results both go to openNextScreen(true); only a list with entries is
			// inserted.
			if (offerDetails.size() == 0) {
				this.activity.openNextScreen(true);
			} else {
				this.activity.bulkInsertLcn(offerDetails);
			}
		} else {
			this.activity.openNextScreen(true);
		}
	}
}
