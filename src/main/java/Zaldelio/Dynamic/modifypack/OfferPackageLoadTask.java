/*
 * Background loader for a ModifyHdRegionalFragment's offer packages. onPreExecute disables the
 * parent's list and button, and doInBackground runs fetchOfferPackages on the worker thread.
 * onPostExecute then passes the result to applyOfferPackages on the UI thread. Failures reach the
 * UI step through hasError and errorMessage, and the result is null in that case.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class OfferPackageLoadTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>>

{
	private boolean hasError = false;
	private String errorMessage;
	
	final ModifyHdRegionalFragment parent;


	OfferPackageLoadTask(ModifyHdRegionalFragment activity) {
		parent = activity;
	}

	/**
	 * Returns null with hasError set when the reachability check fails or the service throws
	 * ServiceException; otherwise it returns the service's list unchanged.
	 */
	protected ArrayList<OfferPackageDetail> fetchOfferPackages(Integer... params) {
		ApiService apiService = new ApiService();
		if (!parent.navigationActivity.isServerReachable()) {
			hasError = true;
			errorMessage = parent.navigationActivity.getResources().getString(R.string.net_prob_msg);
		} else {
			try {
				return apiService.getUpgradePaidAlaCartePackages(parent.subscriberSchemeId,
						parent.langZoneId, parent.zonalPackId, parent.selectedOptionalAlacarte, parent.selectedOptionalAlacarte);
			} catch (ServiceException e) {
				hasError = true;
				errorMessage = e.getMessage();
			}
		}
		return null;
	}

	/**
	 * Skipped entirely once the fragment is detached, so a late result neither updates the UI nor
	 * re-enables the list and button.
	 */
	protected void applyOfferPackages(ArrayList<OfferPackageDetail> offerPackageList) {
		if (parent.isAdded()) {
			if (hasError) {
				parent.navigationActivity.showMessage(errorMessage);
			} else {
				if (offerPackageList != null && offerPackageList.size() > 0) {
					// A retryLimit of 0 hides both tax layouts; any other value shows the tax
					// layout and hides the no-tax one.
					if (AppConfig.retryLimit == 0) {
						parent.taxLayout.setVisibility(View.GONE);
						parent.noTaxLayout.setVisibility(View.GONE);
					} else {
						parent.taxLayout.setVisibility(View.VISIBLE);
						parent.noTaxLayout.setVisibility(View.GONE);
					}

					// Stored on the parent before populateAdapter, so the adapter and pendingPacks
					// refer to the same list.
					parent.pendingPacks = offerPackageList;
					parent.populateAdapter(parent.pendingPacks);
				} else {
					// A null or empty result without an error skips the adapter and calls
					// openRechargeRegPack(true) instead.
					parent.openRechargeRegPack(true);
				}
			}
			parent.navigationActivity.setViewsEnabled(parent.listView, true);
			parent.navigationActivity.setViewsEnabled(parent.button, true);
		}
	}

	@Override
	protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {
		return fetchOfferPackages(params);
	}

	@Override
	protected void onPostExecute(ArrayList<OfferPackageDetail> offerPackageDetails) {
		applyOfferPackages(offerPackageDetails);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		parent.navigationActivity.setViewsEnabled(parent.listView, false);
		parent.navigationActivity.setViewsEnabled(parent.button, false);
	}
}
