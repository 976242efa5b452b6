/*
 * Fetches the base packs (schemes) for the current VC number and zone and binds them to
 * basePackSpinner with a SchemeSelectedListener. The background step derives the recharge type and
 * optional flag sent to the server from the activity's flags. LanguageZoneSelectedListener
 * disables the main block before starting this task, and a successful load re-enables it. An error
 * shows an alert, and an empty or null list reports that no base pack is available.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class SchemeListTask extends AsyncTask<Void, Void, ArrayList<Scheme>> {

	private boolean failed;
	private String errorMessage;
	final RechargeSelPackActivity activity;

	SchemeListTask(RechargeSelPackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Scheme> doInBackground(Void... params) {
		return this.fetchSchemes(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(final ArrayList<Scheme> schemes) {
		this.showSchemes(schemes);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
	}

	protected ArrayList<Scheme> fetchSchemes(Void... params) {
		ArrayList<Scheme> schemeList = null;
		ApiService apiService = new ApiService();
		try {
			// optionalFlag "D" forces rechargeType "UPGRADE", and rechargeOfferType "L" forces the
			// optional flag "AR"; otherwise the activity's own values are sent. For "D" with offer
			// type "L" the call sends ("UPGRADE", "AR"), while for "HS" with another offer type it
			// sends the activity's rechargeType and "HS". Both activity fields must be non-null
			// for the equals calls.
			String rechargeType;
			if (this.activity.optionalFlag.equals("D")) {
				rechargeType = "UPGRADE";
			} else {
				rechargeType = this.activity.rechargeType;
			}
			String optionalFlag;
			if (this.activity.rechargeOfferType.equals("L")) {
				optionalFlag = "AR";
			} else {
				optionalFlag = this.activity.optionalFlag;
			}
			schemeList = apiService.getBasePackList(AppConfig.vcNo,
					this.activity.langZoneId, rechargeType,
					optionalFlag);
		} catch (ServiceException e) {
			this.failed = true;
			this.errorMessage = e.getMessage();

		}
		return schemeList;
	}

	/**
	 * Every branch hides the progress box.
	 */
	protected void showSchemes(ArrayList<Scheme> schemes) {
		if (this.failed) {
			this.activity.showAlert(this.errorMessage);
			this.activity.loadProgressBox.setVisibility(View.GONE);
		} else if (schemes != null && schemes.size() > 0) {
			ArrayAdapter<Scheme> spinnerAdapter = new ArrayAdapter<Scheme>(
					this.activity, R.layout.simple_spinner_item_smaller, schemes);
			spinnerAdapter
					.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);

			this.activity.basePackSpinner.setAdapter(spinnerAdapter);
			// The listener gets this task and the same list, so a spinner position maps to a
			// Scheme.
			this.activity.basePackSpinner
					.setOnItemSelectedListener(new SchemeSelectedListener(this, schemes));
			// The fade-out plays on the progress box as it is set to GONE just after.
			Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.fadeout);
			this.activity.loadProgressBox.startAnimation(anim);

			this.activity.loadProgressBox.setVisibility(View.GONE);
			this.activity.setViewsEnabled(this.activity.mainBlock, true);
		} else {
			this.activity.showSuccessMessage("Base pack is not availabe.");
			this.activity.loadProgressBox.setVisibility(View.GONE);
		}
	}
}
