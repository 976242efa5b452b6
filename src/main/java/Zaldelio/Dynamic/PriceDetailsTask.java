/*
 * Fetches the annual package price details for the selected zone and scheme. On success it stores
 * them on the activity and submits the selection. Any exception in the background becomes failed
 * with its message, which is shown on the UI thread. A null result without an error does nothing.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

class PriceDetailsTask extends AsyncTask<String, Void, PackagePriceDetails> {

	private boolean failed;
	private String errorMessage;
	final RechargeSelPackActivity activity;

	PriceDetailsTask(RechargeSelPackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected PackagePriceDetails doInBackground(String... params) {
		return this.fetchPriceDetails(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(PackagePriceDetails packagePriceDetails) {
		this.handlePriceDetails(packagePriceDetails);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected PackagePriceDetails fetchPriceDetails(String[] params) {
		PackagePriceDetails priceDetails = null;
		ApiService apiService;
		apiService = new ApiService();
		try {
			priceDetails = apiService.getAnnualPackageDetail(this.activity.langZoneId,
					this.activity.subscriberSchemeId);
		} catch (ServiceException e) {
			this.failed = true;
			this.errorMessage = e.getMessage();

		} catch (Exception e) {
			this.failed = true;
			this.errorMessage = e.getMessage();

		}
		return priceDetails;
	}

	protected void handlePriceDetails(PackagePriceDetails priceDetails) {
		if (this.failed) {
			this.activity.showMessage(this.errorMessage);
		} else if (priceDetails != null) {
			// Stored first so the activity already holds the details when submitSelection runs.
			this.activity.packagePriceDetails = priceDetails;
			this.activity.submitSelection();
		}
	}
}
