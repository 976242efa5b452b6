/*
 * Stores the chosen scheme's id and display name on the activity, shows or hides the regional
 * layout and clears the regional check count. It then starts SchemeDetailTask when the network is
 * up.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.Scheme;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SchemeSelectedListener implements AdapterView.OnItemSelectedListener {

	final SchemeListTask task;
	private final ArrayList schemes;

	SchemeSelectedListener(SchemeListTask schemeListTask, ArrayList schemes) {
		this.task = schemeListTask;
		this.schemes = schemes;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

		this.task.activity.subscriberSchemeId = ((Scheme) schemes.get(position)).getSchemeId();
		this.task.activity.subscriberSchemeName = ((Scheme) schemes.get(position)).getDisplayName();

		// Zone 11 or scheme 72 hides zonalRegionalLayout; SchemeDetailTask applies the same test
		// to skip the regional list.
		if (this.task.activity.langZoneId == 11 || this.task.activity.subscriberSchemeId == 72) {

			this.task.activity.zonalRegionalLayout.setVisibility(View.GONE);
		} else {

			this.task.activity.zonalRegionalLayout.setVisibility(View.VISIBLE);
		}

		this.task.activity.pendingCount2 = 0;

		if (this.task.activity.isNetworkAvailable()) {
			// Disabled while the detail loads; SchemeDetailTask's zone 11 or scheme 72 branch, or
			// the OfferListTask it starts, re-enables it.
			this.task.activity.setViewsEnabled(this.task.activity.mainBlock, false);
			new SchemeDetailTask(this.task.activity).execute();
		} else {
			this.task.activity.showSuccessMessage(this.task.activity.getResources().getString(
					R.string.net_prob_msg));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
