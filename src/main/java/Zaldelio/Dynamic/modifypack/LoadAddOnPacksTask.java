/*
 * Background load of the add-on packs for ModifyPaidAddOnFragment. doInBackground reads the
 * owner's scheme, zone and selection fields and calls the upgrade ala-carte API. Before the call,
 * it writes "0" back into any empty selection field on the owner. Failures are not thrown; they
 * are recorded in hasError and errorMessage. onPostExecute on the UI thread then shows either an
 * Ok dialog or the packs. The tax or no-tax layout is chosen before the list is handed to
 * owner.showAddOnPacks.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

// Background Task
class LoadAddOnPacksTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>> {

	/**
	 * Both fields are written on the background thread and read in showResult after the task
	 * finishes. The errorMessage holds either the network-problem string or the ServiceException
	 * message.
	 */
	private String errorMessage;
	private boolean hasError = false;
	final ModifyPaidAddOnFragment owner;

	LoadAddOnPacksTask(ModifyPaidAddOnFragment owner) {
		this.owner = owner;
	}

	@Override
	protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {

		ApiService apiService = new ApiService();
		// An unreachable server skips the API call entirely and falls through to return null with
		// hasError set.
		if (!owner.activity.isServerReachable()) {
			hasError = true;
			errorMessage = owner.activity.getResources().getString(R.string.net_prob_msg);
		} else {
			try {

				// An empty selection is sent to the API as "0". The owner's fields keep that "0"
				// afterwards, so navigateToFragment later forwards "0" instead of "".
				if (owner.selectedAdditionalPackageList.equals("")) {
					owner.selectedAdditionalPackageList = "0";
				}
				if (owner.selectedOptionalAlacarte.equals("")){
					owner.selectedOptionalAlacarte = "0";
				}
				return apiService.getUpgradePaidAlaCartePackages(owner.subscriberSchemeId, owner.langZoneId, owner.zonalPackId,
						owner.selectedAdditionalPackageList, owner.selectedOptionalAlacarte);
			} catch (ServiceException exp) {
				hasError = true;
				errorMessage = exp.getMessage();
				return null;
			}
		}

		// This point is reached only when the server check fails; success and ServiceException
		// both return inside the try.
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<OfferPackageDetail> results) {
		showResult(results);
	}

	protected void showResult(ArrayList<OfferPackageDetail> results) {

		// Nothing is shown if the fragment has been detached while the load ran, so no dialog or
		// view update targets a gone screen.
		if (owner.isAdded()) {

			if (hasError) {

				AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
				// The positive button is the only way to close the dialog, because
				// setCancelable(false) blocks back-press dismissal. The show call is guarded
				// because the activity may no longer accept a dialog.
				builder.setMessage(errorMessage).setCancelable(false)
						.setPositiveButton("Ok", new DialogOkClickListener(this));

				AlertDialog dialog = builder.create();
				try {
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				if (results != null) {
					if (results.size() > 0) {
						// When AppConfig.retryLimit is 0, the no-tax layout is visible; any other
						// value shows the tax layout. Exactly one of the two is ever visible.
						if (AppConfig.retryLimit == 0) {
							owner.taxLayout.setVisibility(View.GONE);
							owner.noTaxLayout.setVisibility(View.VISIBLE);
						} else{
							owner.taxLayout.setVisibility(View.VISIBLE);
							owner.noTaxLayout.setVisibility(View.GONE);
						}
						owner.showAddOnPacks(results);
					} else {
						// A null result without an error flag and an empty list both end here with
						// the same message. The progress box then stays as it was.
						owner.activity.showMessage("No Add-On Pack is available.");
					}
				} else {
					owner.activity.showMessage("No Add-On Pack is available.");
				}
			}
		}
	}
}
