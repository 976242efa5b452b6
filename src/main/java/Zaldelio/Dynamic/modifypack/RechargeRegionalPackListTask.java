/*
 * Loads the regional pack list for RechargeSelPackFragment from its zone, scheme, zonal pack and
 * zonal-code settings, then fills the regional pack section or reports the failure. onPreExecute
 * shows the progress box. showOffers hides it again and re-enables mainBlock, but only while the
 * fragment is attached.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class RechargeRegionalPackListTask extends AsyncTask {
	private boolean hasError;
	private String errorMessage;
	private Boolean refresh;
	final RechargeSelPackFragment owner;

	RechargeRegionalPackListTask(RechargeSelPackFragment fragment) {
		owner = fragment;
	}

	protected ArrayList<OfferPackageDetail> loadOffers(Boolean... params) {
		ApiService packService = new ApiService();
		// Kept for populateRegionalPacks, which receives the same flag.
		this.refresh = params[0];

		try {
			return packService.getRegionalPackList(AppConfig.vcNo, this.owner.langZoneId, this.owner.subscriberSchemeId, this.owner.zonalPackId, this.owner.useZonalCode);
		} catch (ServiceException ex) {
			this.hasError = true;
			this.errorMessage = ex.getMessage();
			return null;
		}

	}

	protected void showOffers(ArrayList<OfferPackageDetail> offers) {
		if(this.owner.isAdded()) {
			if(this.hasError) {
				// Messages prefixed with "Display:" are shown inline instead of in an alert
				if(this.errorMessage.startsWith("Display:")) {
					// Cuts at the first colon, so "Display:Note: retry later" becomes "Note: retry
					// later".
					this.owner.flagMsgText.setText(this.errorMessage.substring(this.errorMessage.indexOf(":") + 1));
					this.owner.flagMsgText.setVisibility(View.VISIBLE);
				} else {
					this.owner.navActivity.showAlert(this.errorMessage);
				}

				// On any error the regional section is hidden, whichever way the message was
				// shown.
				this.owner.regionalPackLayout.setVisibility(View.GONE);
			} else {
				// A null or empty list with no error leaves the existing regional packs untouched
				// but still clears the inline message.
				if(offers != null && offers.size() > 0) {
					this.owner.populateRegionalPacks(offers, this.refresh);
				}

				this.owner.flagMsgText.setVisibility(View.GONE);
			}

			this.owner.navActivity.setViewsEnabled(this.owner.mainBlock, true);
			this.owner.loadProgressBox.setVisibility(View.GONE);
		}
	}

	protected Object doInBackground(Object[] params) {
		return this.loadOffers((Boolean[]) params);
	}

	protected void onPostExecute(Object result) {
		this.showOffers((ArrayList) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.owner.loadProgressBox.setVisibility(View.VISIBLE);
	}
}
