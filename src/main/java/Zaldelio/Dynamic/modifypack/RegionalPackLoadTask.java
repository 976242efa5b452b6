/*
 * Fetches paid packs for HdRegionalAddOnFragment in the background. It then shows them, shows an
 * error, or forwards to the regional screen when none came back. The list and continue button stay
 * disabled while the load runs.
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

class RegionalPackLoadTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>>{
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Keeps the user from pressing continue before the adapter exists.
		fragment.activity.setViewsEnabled(fragment.channelList, false);
		fragment.activity.setViewsEnabled(fragment.continueButton, false);
	}
	private boolean hasError = false;
	private String errorMessage;
	final HdRegionalAddOnFragment fragment ;
	protected ArrayList<OfferPackageDetail> fetchPacks(Integer... params) {
		ApiService service = new ApiService();                                  //Initialize Dish rest service Caller Object
		if(fragment.activity.isNetworkAvailable()){                                                             //Check for net
			try{
				// The same selectedOptionalAlacarte string is passed as both of the last two
				// arguments.
				return service.getUpgradePaidAlaCartePackages(fragment.subscriberSchemeId,
						fragment.langZoneId, fragment.zonalPackId,
						fragment.selectedOptionalAlacarte,
						fragment.selectedOptionalAlacarte);
			} catch(ServiceException e){
				hasError = true;
				errorMessage = e.getMessage();
			}
		} else{
			hasError  = true;
			errorMessage = fragment.activity.getResources().getString(R.string.net_prob_msg);
		}
		// Null on any failure; hasError tells showPacks to report the error instead of skipping
		// the screen.
		return null;
	}
	protected void showPacks(ArrayList<OfferPackageDetail> packs){
		if(fragment.isAdded()) {

			if (hasError) {
				fragment.activity.showMessage(errorMessage);
			} else if (packs != null && packs.size() > 0) {                              //If packs count more than 0 then
				if (AppConfig.retryLimit == 0) {
					fragment.taxBlock.setVisibility(View.GONE);
					fragment.noTaxBlock.setVisibility(View.VISIBLE);
				} else {
					fragment.taxBlock.setVisibility(View.VISIBLE);
					fragment.noTaxBlock.setVisibility(View.GONE);
				}
				fragment.showPacks(packs);
			} else {
				// Reached when nothing came back and there was no error; unlike the no-"HR" path,
				// this fragment is not removed from the back stack first.
				fragment.openRegionalPackScreen(true);
			}
			// Re-enabled in every outcome while the fragment is attached.
			fragment.activity.setViewsEnabled(fragment.channelList, true);
			fragment.activity.setViewsEnabled(fragment.continueButton, true);
		}
	}
	RegionalPackLoadTask(HdRegionalAddOnFragment fragment) {
		this.fragment = fragment;
	}
	@Override protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {
		return fetchPacks(params);
	}
	@Override protected void onPostExecute(ArrayList<OfferPackageDetail> result) {
		showPacks(result);
	}
}
