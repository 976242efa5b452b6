/*
 * Next-button handler for the regional add-on screen that reads the adapter's selection summary
 * and then either asks for more regional packs or moves on.
 */
package Zaldelio.Dynamic;

import android.view.View;

class RegionalAddOnNextClickListener implements View.OnClickListener {
	
	final RechargeRegionalAddOnAlacarteActivity activity;

    RegionalAddOnNextClickListener(RechargeRegionalAddOnAlacarteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Nothing happens until the list adapter exists.
		if (activity.adapter == null) {
			return;
		}
		// The summary array holds the selected pack string at index 0 and the selected count as
		// text at index 1.
		String[] packs = activity.adapter.getSelectedSummary();
		activity.entPackCount = Integer.parseInt(packs[1]);
		activity.regionalAddOnPacks = packs[0];
		int count = activity.packagePriceDetails.getBonusCount();
		// For example, with a bonus count of 3 and 4 packs selected outside zone 11, the message
		// is shown. Selecting 2 packs, or any selection in zone 11, opens the next screen.
		if(activity.langZoneId !=11 && count>1 && count < activity.entPackCount){
			activity.showMessage("Please select"+(count-1)+"regional pack.");
		}else{
			activity.openNextScreen(false);
		}
	}
}
