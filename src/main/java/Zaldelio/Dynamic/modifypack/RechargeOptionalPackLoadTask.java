/*
 * Background lookup of the optional à-la-carte packs for one pack id, run from
 * RechargeSelPackFragment. onPreExecute shows the progress box, and loadOffers then queries the
 * service off the UI thread, using ids the fragment already holds. showOffers either alerts the
 * stored error or passes the list and the pack id to openNextScreen. Errors travel from the
 * background step to the UI step through the hasError and errorMessage fields, so each instance
 * serves one execute call.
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

import java.util.ArrayList;

class RechargeOptionalPackLoadTask extends AsyncTask {
	private boolean hasError;
	private String errorMessage;
	private String packId = "";
	final RechargeSelPackFragment owner;

	RechargeOptionalPackLoadTask(RechargeSelPackFragment fragment) {
		owner = fragment;
	}

	protected ArrayList<OfferPackageDetail> loadOffers(String... params) {
		ApiService packService = new ApiService();
		// Kept so that showOffers can hand the same id to openNextScreen.
		this.packId = params[0];
		Log.d("zonalPackID", owner.selectedZonalPackId+"");
		// If the server is unreachable, the call is skipped and null is returned with the error
		// flag set.
		if(!owner.navActivity.isServerReachable()){
            this.hasError = true;
            this.errorMessage = this.owner.navActivity.getResources().getString(R.string.net_prob_msg);
        }else{
            try {
                return packService.getOptionalAlaCartes(AppConfig.vcNo, this.owner.langZoneId, this.owner.subscriberSchemeId, this.owner.selectedZonalPackId, params[0], owner.rechargeType);
            } catch (ServiceException ex) {
                this.hasError = true;
                this.errorMessage = ex.getMessage();
            }
        }

		return null;
	}

	protected void showOffers(ArrayList<OfferPackageDetail> offers) {
		if(this.owner.isAdded()) {
			if(this.hasError) {
				this.owner.loadProgressBox.setVisibility(View.GONE);
				this.owner.navActivity.showAlert(this.errorMessage);
			} else if(offers != null) {
				this.owner.openNextScreen(offers, this.packId);
			}

		}
	}

	protected Object doInBackground(Object[] params) {
		return this.loadOffers((String[]) params);
	}

	protected void onPostExecute(Object result) {
		this.showOffers((ArrayList) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.owner.loadProgressBox.setVisibility(View.VISIBLE);
	}
}
