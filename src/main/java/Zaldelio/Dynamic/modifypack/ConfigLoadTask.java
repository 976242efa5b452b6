/*
 * Loads the scheme configuration before the pack screen can be used. It first checks that the
 * server can be reached. It then asks ApiService whether the current scheme type is HD and stores
 * the answer in fragment.useZonalCode. While it runs, the form is shown as loading and disabled.
 * On failure it re-enables the form and shows the error. On success it starts
 * LanguageZoneLoadTask, which continues the loading chain.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class ConfigLoadTask extends AsyncTask {
	final RechargeSelPackFragment fragment;
	/**
	 * Set on the worker thread in loadConfig and read on the UI thread in onConfigLoaded.
	 */
	private boolean hasError = false;
	private String errorMessage;

	ConfigLoadTask(RechargeSelPackFragment rechargeselpackfragment) {
		super();
		fragment = rechargeselpackfragment;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		fragment.loadProgressBox.setVisibility(View.VISIBLE);
		fragment.navActivity.setViewsEnabled(fragment.mainBlock, false);
	}

	/**
	 * Runs on the worker thread through doInBackground and always returns null. All results go out
	 * through fragment.useZonalCode or the error fields.
	 */
	protected Void loadConfig(Void... params) {
		if (!fragment.navActivity.isServerReachable()) {
			hasError = true;
			errorMessage = fragment.navActivity
					.getResources().getString(
							R.string.net_prob_msg);

		} else {
			ApiService dishApiService = new ApiService();
			try {
				fragment.useZonalCode = dishApiService.isHdCurrentSchemeType();
			} catch (ServiceException ex) {
				hasError = true;
				errorMessage = ex.getMessage();
			}
		}
		return null;
	}

	protected void onConfigLoaded(Void result) {
		// Skips all UI work if the fragment was detached while the task ran.
		if (fragment.isAdded()) {
			if (hasError) {
				fragment.loadProgressBox.setVisibility(View.GONE);
				fragment.navActivity.setViewsEnabled(fragment.mainBlock, true);
				fragment.navActivity.showMessage(errorMessage);
			} else {
				/* load language zone */
				new LanguageZoneLoadTask(fragment).execute(new Void[0]);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The raw AsyncTask signature passes Object[]. The cast works because execute is called
		// with a Void[].
		return loadConfig((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onConfigLoaded((Void) result);
	}

}
