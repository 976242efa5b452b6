/*
 * Loads the language zones for the activity's recharge type off the UI thread and binds them to
 * langZoneSpinner. onPreExecute shows the progress box, and fetchLanguageZones runs in the
 * background, recording any ServiceException in failed and errorMessage. showLanguageZones then
 * reads those fields on the UI thread. A successful non-empty result installs a
 * LanguageZoneSelectedListener, and choosing a zone through it starts the scheme lookup.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.LanguageZone;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class LanguageZoneListTask extends AsyncTask<Void, Void, ArrayList<LanguageZone>> {

	/**
	 * Written only in the background step and read in onPostExecute, which AsyncTask runs after
	 * doInBackground completes.
	 */
	private boolean failed;
	private String errorMessage;
	final RechargeSelPackActivity activity;

	LanguageZoneListTask(RechargeSelPackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<LanguageZone> doInBackground(Void... params) {
		return this.fetchLanguageZones(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(final ArrayList<LanguageZone> zones) {
		this.showLanguageZones(zones);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
	}

	protected ArrayList<LanguageZone> fetchLanguageZones(Void... params) {
		// Stays null when the call throws, so the UI step relies on failed, not on this value, to
		// tell an error from an empty result.
		ArrayList<LanguageZone> lzList = null;
		ApiService apiService = new ApiService();
		try {
			lzList = apiService.getLanguageZones(this.activity.rechargeType);
		} catch (ServiceException e) {
			this.failed = true;
			this.errorMessage = e.getMessage();

		}
		return lzList;
	}

	protected void showLanguageZones(final ArrayList<LanguageZone> languageZones) {
		// There are three outcomes: an error alert, a populated spinner, or, for an empty or null
		// list, langZoneId cleared to 0 and a message that no zone is available.
		if (this.failed) {
			this.activity.showAlert(this.errorMessage);
		} else if (languageZones != null && languageZones.size() > 0) {
			ArrayAdapter<LanguageZone> spinnerAdapter = new ArrayAdapter<LanguageZone>(
					this.activity, R.layout.simple_spinner_item_smaller, languageZones);
			spinnerAdapter.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);

			this.activity.langZoneSpinner.setAdapter(spinnerAdapter);
			this.activity.loadProgressBox.setVisibility(View.GONE);
			this.activity.setViewsEnabled(this.activity.mainBlock, true);

			// The listener keeps this task to reach the activity, and the same list so a spinner
			// position maps straight to a LanguageZone.
			AdapterView.OnItemSelectedListener spinnerListener = new LanguageZoneSelectedListener(this,
					languageZones);
			this.activity.langZoneSpinner.setOnItemSelectedListener(spinnerListener);
		} else {
			this.activity.langZoneId = 0;
			this.activity.showSuccessMessage("Language zone is not availabe.");
			this.activity.loadProgressBox.setVisibility(View.GONE);
		}
	}
}
