/*
 * Responds to a language zone chosen in a spinner set up by LanguageZoneLoadTask. It stores the
 * zone's id and name on that task's fragment and clears the previously chosen scheme and zonal
 * pack values. With a network, it then disables the fragment's main block and starts a
 * RechargeBasePackListTask to reload base packs, and otherwise it shows the network problem
 * message.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.LanguageZone;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ZoneSelectListener implements AdapterView.OnItemSelectedListener {
	final LanguageZoneLoadTask owner;
	private final ArrayList zones;

	ZoneSelectListener(LanguageZoneLoadTask loadTask, ArrayList zoneList) {
		owner = loadTask;
		zones = zoneList;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position must index this list, so the zones must be in the same order as the
		// spinner's adapter.
		owner.fragment.langZoneId = ((LanguageZone) zones.get(position)).getId();
		owner.fragment.langZoneName = ((LanguageZone) zones.get(position)).getName();
		owner.fragment.selectedRegionalCount = 0;
		owner.fragment.subscriberSchemeId = 0;
		owner.fragment.zonalPackId = 0;
		owner.fragment.zonalPackCode = 0;
		owner.fragment.zonalPackName = "";
		owner.fragment.selectedRegionalCount = 0;
		if (owner.fragment.navActivity.isNetworkAvailable()) {
			// The main block is disabled so the stale selection cannot be used while the new pack
			// list loads.
			owner.fragment.navActivity.setViewsEnabled(owner.fragment.mainBlock, false);
			(new RechargeBasePackListTask(owner.fragment)).execute(new Void[0]);
		} else {
			owner.fragment.navActivity.showMessage(owner.fragment.getResources().getString(R.string.net_prob_msg));
		}

	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
