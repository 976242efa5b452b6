/*
 * onPreExecute shows the fragment's progress box, doInBackground calls loadOfferPackage for
 * AppConfig.vcNo with the fragment's zone and scheme ids, and onPostExecute passes the result to
 * showOfferPackage on the UI thread. Service errors are caught into hasError and errorMessage. On
 * success the detail's values are copied into the fragment before any regional pack loading is
 * started.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

/**
 * Loads the offer package totals for the zone and scheme. It then either stops there or chains to
 * RechargeRegionalPackListTask.
 */
class RechargeOfferPackageDetailTask extends AsyncTask {

	private boolean hasError;
	private String errorMessage;
    final RechargeSelPackFragment fragment;

	RechargeOfferPackageDetailTask(RechargeSelPackFragment rechargeselpackfragment) {
        super();
        fragment = rechargeselpackfragment;
    }

	protected OfferPackageDetail loadOfferPackage(Void... params) {
		OfferPackageDetail offerPackageDetail = null;
		ApiService apiService = new ApiService();
		try {
			offerPackageDetail = apiService.getOfferPackageDetail(AppConfig.vcNo,
                    fragment.langZoneId, fragment.subscriberSchemeId);
		} catch (ServiceException ex) {
			hasError = true;
			errorMessage = ex.getMessage();
		}
		return offerPackageDetail;
	}

	protected void showOfferPackage(OfferPackageDetail detail) {
		if(fragment.isAdded()) {
			if(hasError) {
				// On error the controls are re-enabled and the alert shown; the fragment's offer
				// fields keep their earlier values.
				fragment.loadProgressBox.setVisibility(View.GONE);
				fragment.navActivity.setViewsEnabled(fragment.mainBlock,true);
				fragment.navActivity.showAlert(errorMessage);
			} else if(detail != null) {
				// Mapping as coded: totalAmount takes getMinCount and offerPackageId takes
				// getCfDays.
				fragment.totalAmount = detail.getMinCount();
				fragment.offerPackageId = detail.getCfDays();
				fragment.offerId = detail.getOfferId();
				Log.i("offerID","offerID====="+fragment.offerId);

                  // Zone 11, scheme 72 or offer type "L" end the flow here with the controls
                  // enabled; any other combination, e.g. zone 5, scheme 40, type "", chains to the
                  // regional pack list.
                  if (fragment.langZoneId == 11 || fragment.subscriberSchemeId == 72
                     || fragment.rechargeOfferType.equalsIgnoreCase("L")) {
                       fragment.loadProgressBox.setVisibility(View.GONE);

                       fragment.navActivity.setViewsEnabled(fragment.mainBlock,true);
                   } else {

                      // Offline, the chain is skipped and the zonal pack id, code and name and the
                      // regional count are cleared so no stale regional selection remains.
                      if (fragment.navActivity.isNetworkAvailable()) {
                         (new RechargeRegionalPackListTask(fragment))
                                .execute(new Boolean[] { Boolean.valueOf(true) });
                      } else {
                          fragment.navActivity.showMessage(fragment.navActivity.getResources().getString(
                                 R.string.net_prob_msg));
                          fragment.loadProgressBox.setVisibility(View.GONE);
                          fragment.navActivity.setViewsEnabled(fragment.mainBlock,true);

                          fragment.zonalPackId = 0;
                          fragment.zonalPackCode = 0;
                          fragment.zonalPackName = "";
                          fragment.selectedRegionalCount = 0;
                       }
                   }

			} else {
				// if offer package is not available then reset the selected
				// language zone id to zero
				fragment.langZoneId = 0;
				// Unlike the error branch, mainBlock is not re-enabled on this path.
				fragment.navActivity.showMessage(errorMessage);
				fragment.loadProgressBox.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadOfferPackage((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showOfferPackage((OfferPackageDetail) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadProgressBox.setVisibility(View.VISIBLE);
	}

}
