/*
 * Fetches the language zones for fragment.rechargeType and fills langZoneSpinner with them.
 * ConfigLoadTask starts it once the configuration has loaded. A ZoneSelectListener is attached to
 * handle zone choices. Progress stays visible until a result arrives. A service error ends in an
 * alert and re-enables the form. An empty result resets the zone id.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.LanguageZone;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class LanguageZoneLoadTask extends AsyncTask {

	private boolean hasError;
	private String errorMessage;
    final RechargeSelPackFragment fragment;

    LanguageZoneLoadTask(RechargeSelPackFragment rechargeselpackfragment) {
        super();
        fragment = rechargeselpackfragment;
    }

	protected ArrayList<LanguageZone> loadLanguageZones(Void... params) {
		// Stays null when the service throws; in that case hasError tells showLanguageZones to
		// take the error path.
		ArrayList<LanguageZone> languageZones = null;
		ApiService apiService = new ApiService();
		try {
			languageZones = apiService.getLanguageZones(fragment.rechargeType);
		} catch (ServiceException ex) {
			hasError = true;
			errorMessage = ex.getMessage();
		}
		return languageZones;
	}

	protected void showLanguageZones(ArrayList<LanguageZone> languageZones) {
		// Does nothing if the fragment was detached during the request.
		if(fragment.isAdded()) {
			if(hasError) {
				fragment.loadProgressBox.setVisibility(View.GONE);
				fragment.navActivity.setViewsEnabled(fragment.mainBlock, true);
				fragment.navActivity.showAlert(errorMessage);
			} else {
				// A null list and an empty list are handled the same way.
				if(languageZones != null && languageZones.size() > 0) {
					ArrayAdapter<LanguageZone> languageZoneAdapter =
                        new ArrayAdapter<LanguageZone>(fragment.navActivity,
	                            R.layout.simple_spinner_item_smaller, languageZones);
	                languageZoneAdapter.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);
					fragment.langZoneSpinner.setAdapter(languageZoneAdapter);
					fragment.loadProgressBox.setVisibility(View.GONE);
					fragment.navActivity.setViewsEnabled(fragment.mainBlock, true);
					// The listener is attached after the adapter is set. It receives the same
					// list, so a spinner position maps straight to a LanguageZone.
					fragment.langZoneSpinner.setOnItemSelectedListener(new ZoneSelectListener(this, languageZones));
				} else {
					// if language zone is not available then reset the selected
					// language zone id to zero
                    fragment.langZoneId = 0;
					fragment.navActivity.showMessage("Language zone is not availabe.");
					// In this branch mainBlock is not re-enabled.
					fragment.loadProgressBox.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Bridges the raw AsyncTask signature. The cast works because execute is called with a
		// Void[].
		return loadLanguageZones((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The raw ArrayList carries the result of loadLanguageZones, which may be null.
		showLanguageZones((ArrayList) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadProgressBox.setVisibility(View.VISIBLE);
	}

}
