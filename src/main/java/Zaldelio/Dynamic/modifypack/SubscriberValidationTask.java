/*
 * Asks the account service whether the subscriber can move to AppConfig.downgradeZoneId, then
 * picks what ModifyBasePackFragment shows next. A matching zone sets optionalFlag to "D" and
 * starts BasePackListTask. A different zone or any failure falls back to setupSchemeGrid.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

/**
 * Checks whether the subscriber may downgrade the base pack and then either
 * loads the downgrade pack list or sets up the scheme grid.
 * */
class SubscriberValidationTask extends AsyncTask<Void, Void, Integer> {
	private boolean hasError = false;
	private String errorMessage;

	final ModifyBasePackFragment activity;

	SubscriberValidationTask(ModifyBasePackFragment activity) {
		this.activity = activity;
	}

	protected Integer validateSubscriber(Void... args) {
		// Starts at 0, which is returned unchanged when the server is unreachable or the call
		// throws.
		Integer approvedZone = 0;
		if (!activity.navActivity.isServerReachable()) {
			hasError = true;
			errorMessage = activity.navActivity.getResources().getString(
					R.string.net_prob_msg);
		} else {
			ZaldelioAccountService accountService;
			accountService = new ZaldelioAccountService();

			try {
				approvedZone = accountService
						.validateSubscriberForDowngrade(AppConfig.downgradeZoneId);
			} catch (ServiceException e) {
				hasError = true;
				errorMessage = e.getMessage();
			}
		}
		return approvedZone;
	}

	protected void onValidated(Integer approvedZone) {
		// A failure is only logged; the user still gets the scheme grid.
		if (hasError) {
			System.out.println("# basepack zone validateSubscriberForDowngrade failed isError"+errorMessage);
			activity.setupSchemeGrid();
		} else {
			// With downgradeZoneId 3, a returned 3 takes the downgrade path and any other value
			// leads to the scheme grid.
			if (AppConfig.downgradeZoneId == approvedZone) {
				activity.optionalFlag = "D";
				new BasePackListTask(activity).execute();
			} else {
				activity.setupSchemeGrid();
			}
		}
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		return validateSubscriber(arg0);
	}

	@Override
	protected void onPostExecute(Integer approvedZone) {
		onValidated(approvedZone);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
