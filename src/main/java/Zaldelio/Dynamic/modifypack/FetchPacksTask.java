/*
 * Loads the upgradable paid à la carte packages for the fragment's scheme, zone, zonal pack and
 * current selections on a background thread, and stores them in the fragment's offerPackages. On
 * the UI thread it then either shows an error dialog or passes the list to showEntertainmentPacks.
 * The failed and errorMessage fields carry the outcome from the background step to the UI step.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.util.ArrayList;

class FetchPacksTask extends
		AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>> {
	final EntAddOnFragment task;

	FetchPacksTask(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	private boolean failed = false;
	private String errorMessage;

	/**
	 * The passed IDs are ignored; every request value comes from the fragment's fields. It returns
	 * null and sets failed with a message when the server is unreachable or the service throws
	 * ServiceException.
	 */
	protected ArrayList<OfferPackageDetail> fetchPacks(Integer... subSchemeIDs) {
		ApiService service = new ApiService();

		// check if server is reachable or not
		if (!task.activity.isServerReachable()) {
			failed = true;
			errorMessage = task.activity.getResources().getString(
					R.string.net_prob_msg);
		} else {
			try {
				// The fragment's own fields are overwritten with "0", so that value is also
				// forwarded later by commitFragment.
				if (task.selectedAdditionalPackages.equals("")) {
					task.selectedAdditionalPackages = "0";
				}
				if (task.selectedOptionalAlacarte.equals("")) {
					task.selectedOptionalAlacarte = "0";
				}

				task.offerPackages = service.getUpgradePaidAlaCartePackages(
						task.subscriberSchemeId, task.langZoneId,
						task.zonalPackId, task.selectedAdditionalPackages,
						task.selectedOptionalAlacarte);

				return task.offerPackages;
			} catch (ServiceException ex) {
				failed = true;
				errorMessage = ex.getMessage();
			}
		}
		return null;
	}

	protected void showPacks(ArrayList<OfferPackageDetail> offerPackages) {
		// Stops when the fragment is no longer attached, so its views and activity are not
		// touched.
		if (!task.isAdded())
			return;
		if (failed) {

			// The dialog cannot be dismissed by cancelling; only its Ok button closes it. An
			// exception from show() is printed and not rethrown.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					task.activity);

			// set dialog message
			alertDialogBuilder
					.setMessage(errorMessage)
					.setCancelable(false)
					.setPositiveButton("Ok", new FetchPacksDialogCancelListener(this));

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			try {
				// show it
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			if (offerPackages != null && offerPackages.size() > 0) {
				// retryLimit 0 shows the no-tax layout; any other value shows the tax layout.
				if (AppConfig.retryLimit == 0) {
					task.taxLayout.setVisibility(LinearLayout.GONE);
					task.noTaxLayout.setVisibility(LinearLayout.VISIBLE);
				} else {
					task.taxLayout.setVisibility(LinearLayout.VISIBLE);
					task.noTaxLayout.setVisibility(LinearLayout.GONE);
				}
				task.showEntertainmentPacks(offerPackages);
			} else {
				// A null or empty list without a failure only shows this message, and the controls
				// stay disabled.
				task.activity
						.showMessage("No Entertainment Add-On Pack is available.");
			}
		}
	}

	@Override
	protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {
		return fetchPacks(params);
	}

	@Override
	protected void onPostExecute(ArrayList<OfferPackageDetail> channels) {
		showPacks(channels);
	}
}
