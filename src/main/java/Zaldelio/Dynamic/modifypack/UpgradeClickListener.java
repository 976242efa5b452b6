/*
 * Opens the pack details fragment for an upgrade when clicked, replacing the content of the frame
 * container and adding the step to the back stack under "ModifySelPackDetails". The bundle always
 * carries the recharge type, the optional flag and the zone id.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.os.Bundle;
import android.view.View;

class UpgradeClickListener implements android.view.View.OnClickListener {
	final ManageAccountFragment host;

	UpgradeClickListener(ManageAccountFragment host) {
		this.host = host;
	}

	public void onClick(View v) {
		ModifySelPackDetailsFragment modifyDetails_fragment = new ModifySelPackDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("rechargeType", "UPGRADE");
		bundle.putString("optionalFlag", "R");
		// Scheme name, id and base price are added only when the host's recharge is set; the base
		// price is also passed as totalAmnt.
		if (host.recharge != null) {
			bundle.putString("subscriberSchemeName", host.recharge.getPackageName());
			bundle.putInt("subscriberSchemeID", host.recharge.getSchemeID());
			bundle.putInt("BasePackPrice", host.recharge.getBasePackPrice());
			bundle.putInt("totalAmnt", host.recharge.getBasePackPrice());
		}
		bundle.putInt("langZoneID", Zaldelio.Dynamic.utilies.AppConfig.zoneId);
		modifyDetails_fragment.setArguments(bundle);
		host.getFragmentManager().beginTransaction().replace(R.id.frame_container, modifyDetails_fragment, "ModifySelPackDetails").addToBackStack("ModifySelPackDetails").commit();
	 }   
}
