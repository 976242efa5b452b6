/*
 * Records the chosen regional offer on the activity and reloads the regional pack list for it.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class PackageSelectedListener implements AdapterView.OnItemSelectedListener {

	final RechargeSelPackActivity activity;
	private final ArrayList packages;

	PackageSelectedListener(RechargeSelPackActivity activity, ArrayList packages) {
		this.activity = activity;
		this.packages = packages;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// zonalPackId takes the offer id, while basePackId takes getRegionalCount and is then sent
		// to getRegionalPackList by the OfferListTask started below.
		this.activity.zonalPackId = ((OfferPackageDetail) packages.get(position)).getOfferId();
		this.activity.basePackId = ((OfferPackageDetail) packages.get(position)).getRegionalCount();
		this.activity.basePackName = ((OfferPackageDetail) packages.get(position)).getPackageName();
		// Cleared because a new offer starts the regional check count afresh.
		this.activity.pendingCount2 = 0;

		// false becomes showAll for showRegionalSpinner, unlike the true passed by
		// SchemeDetailTask.
		new OfferListTask(this.activity).execute(false);

		Log.i("selectedSWPackageCodeZT", "zonalPackID==" + this.activity.basePackId);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
