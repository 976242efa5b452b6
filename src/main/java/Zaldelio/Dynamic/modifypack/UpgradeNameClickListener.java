/*
 * Builds the same upgrade bundle as the upgrade button handler and shows the pack details fragment
 * in the frame container, recording the transaction on the back stack so that going back returns
 * here.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.os.Bundle;
import android.view.View;

class UpgradeNameClickListener implements android.view.View.OnClickListener {
	final ManageAccountFragment host;

	UpgradeNameClickListener(ManageAccountFragment host){
		this.host = host;
	}
	public void onClick(View v) {
		ModifySelPackDetailsFragment modifyDetails_fragment = new ModifySelPackDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("rechargeType", "UPGRADE");
		bundle.putString("optionalFlag", "R");
		if (host.recharge != null) {
			// Unlike the scheme id and prices, the name is put only when non-null, so a null name
			// leaves the key absent from the bundle.
			if (host.recharge.getPackageName() != null)
				bundle.putString("subscriberSchemeName", host.recharge.getPackageName());
			bundle.putInt("subscriberSchemeID", host.recharge.getSchemeID());
			bundle.putInt("BasePackPrice", host.recharge.getBasePackPrice());
			// The base pack price is sent under two keys, BasePackPrice and totalAmnt.
			bundle.putInt("totalAmnt", host.recharge.getBasePackPrice());
		}
		bundle.putInt("langZoneID", Zaldelio.Dynamic.utilies.AppConfig.zoneId);
		modifyDetails_fragment.setArguments(bundle);
		host.getFragmentManager().beginTransaction().replace(R.id.frame_container, modifyDetails_fragment, "ModifySelPackDetails").addToBackStack("ModifySelPackDetails").commit();
	 }
}
