/*
 * Reacts to a language zone choice by storing its id and name on the activity, clearing every
 * later choice and loading the schemes for that zone. It resets the scheme id, both pack ids, the
 * pack name and the regional check count so nothing from the previous zone carries over. It then
 * toggles the regional layout and starts SchemeListTask if the network is up.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.LanguageZone;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class LanguageZoneSelectedListener implements AdapterView.OnItemSelectedListener {

	final LanguageZoneListTask task;
	private final ArrayList zones;

	LanguageZoneSelectedListener(LanguageZoneListTask ezoneListTask,
			ArrayList languageZones) {
		this.task = ezoneListTask;
		this.zones = languageZones;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// position indexes the same list the spinner adapter was built from, so both lookups hit
		// the same LanguageZone.
		this.task.activity.langZoneId = ((LanguageZone) zones.get(position)).getId();
		this.task.activity.langZoneName = ((LanguageZone) zones.get(position)).getName();
		this.task.activity.pendingCount2 = 0;
		this.task.activity.subscriberSchemeId=0;		
		this.task.activity.basePackId = 0;
		this.task.activity.zonalPackId = 0;
		this.task.activity.basePackName = "";
		this.task.activity.pendingCount2 = 0;

		// With subscriberSchemeId just reset to 0, zone 11 is what hides the layout at this point.
		if (this.task.activity.langZoneId == 11 || this.task.activity.subscriberSchemeId == 72) {

			this.task.activity.zonalRegionalLayout.setVisibility(View.GONE);
		} else {

			this.task.activity.zonalRegionalLayout.setVisibility(View.VISIBLE);
		}

		if (this.task.activity.isNetworkAvailable()) {				
			
			// Stays disabled while SchemeListTask runs; a successful scheme load re-enables it.
			this.task.activity.setViewsEnabled(this.task.activity.mainBlock, false);
			new SchemeListTask(this.task.activity).execute();	
		} else {
			this.task.activity.showSuccessMessage(this.task.activity.getResources().getString(
					R.string.net_prob_msg));			

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
