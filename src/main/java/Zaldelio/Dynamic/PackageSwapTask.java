/*
 * Asks the API whether the current scheme, zone and pack selections should be swapped for another
 * package under the "AR" type. A progress box is shown and the payment layout is disabled while
 * the request runs. When the returned quantity differs from the current scheme id, the activity
 * adopts the new scheme id and offer package id and passes the summary to hashString.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.widget.LinearLayout;

class PackageSwapTask extends AsyncTask<Void, Void, PackageSwap> {
	
	final RechargePaymentActivity activity;
	private LinearLayout progressBox;
	private LinearLayout paymentLayout;
	
	private boolean hasError;
	private String errorMessage;

    PackageSwapTask(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	protected void onPreExecute() {
		progressBox = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
		paymentLayout = (LinearLayout) activity.findViewById(R.id.layoutPayment);
		
		progressBox.setVisibility(LinearLayout.VISIBLE);
		activity.setViewsEnabled(paymentLayout, false);
	}
	
	@Override
	protected PackageSwap doInBackground(Void... params) {
		PackageSwap packageSwap = null;
		ApiService apiService = new ApiService();
		if(!activity.isServerReachable()){
			hasError = true;
			errorMessage = activity.getResources().getString(R.string.net_prob_msg);
		}else{
			try {
				// The offer package id is sent as a string built by concatenating it onto an empty
				// string.
				packageSwap = apiService.getSchemePackageSwap(activity.subscriberSchemeId, activity.langZoneId, activity.alacartePackList,activity.selectedAdditionalPackageList,""+activity.offerPackageId,"AR");
			} catch (ServiceException e) {
				hasError = true;
				errorMessage = e.getMessage();
			}
		}
		return packageSwap;
	}
	
	@Override
	protected void onPostExecute(PackageSwap packageSwap) {
		// The progress box is hidden and the layout re-enabled before the error check, so both
		// outcomes restore the screen.
		progressBox.setVisibility(LinearLayout.GONE);
		activity.setViewsEnabled(paymentLayout, true);
		if(hasError){
			activity.showAlert(errorMessage);
		}else{
			// For example, if the scheme id is 12 and the swap's quantity is 15, the scheme
			// becomes 15 and the offer id takes the swap's position. An equal quantity changes
			// nothing.
			if(packageSwap.getQuantity()!=activity.subscriberSchemeId){
				activity.subscriberSchemeId = packageSwap.getQuantity();
				activity.offerPackageId = packageSwap.getPosition();
				activity.hashString(packageSwap.getSummary());
			}
		}
	}
}
