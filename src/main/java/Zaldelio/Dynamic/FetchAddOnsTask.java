/*
 * Background check that asks the account service for the paid add-on channel list using the shared
 * config values. It shows the rating screen's offer layout only when the answer is "1" and the
 * amount the user intends to pay is at least 200.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppState;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.widget.LinearLayout;

class FetchAddOnsTask extends AsyncTask<Integer, Void, String> {
	
	/**
	 * No constructor assigns this field, so the caller must set it before execute; doInBackground
	 * reads it at once.
	 */
	RechargeRatingActivity activity;
	private boolean hasError;
	private String errorMessage;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		
		// Every failure path records an error and falls through to return null. onPostExecute
		// never reads hasError, so a null result simply hides the offer.
		if(!activity.isNetworkAvailable()){
			hasError = true;
			errorMessage = activity.getResources().getString(R.string.net_prob_msg);
		}else{
			try {
				ZaldelioAccountService accountService = new ZaldelioAccountService();
				int count = AppConfig.stateCounter3;
				String pid = AppConfig.vcNo;
				// The count comes from the shared state counter and the id from the config's vcNo;
				// the remaining literal arguments are fixed for the "ADDONS" request.
				return accountService.getPaidAddOnChannelList(AppConfig.smsId, AppConfig.stateCode3, AppConfig.zoneId, 0, "", 0, 1, AppState.getInstance().retryCount, count, "ADDONS", pid, 0, 0, 1);
			} catch (ServiceException e) {
				hasError = true;
				errorMessage = e.getMessage();
			} catch (Exception e) {
				hasError = true;
				errorMessage = e.getMessage();
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// For example, a result of "1" with wishToPayAmount 250 shows the offer, while 150 hides
		// it. A null or any other answer also hides the offer.
		if (result!=null && result.equalsIgnoreCase("1") &&  activity.wishToPayAmount>=200) {
			activity.offerLayout.setVisibility(LinearLayout.VISIBLE);
		}else{
			activity.offerLayout.setVisibility(LinearLayout.GONE);
		}
	}
}
