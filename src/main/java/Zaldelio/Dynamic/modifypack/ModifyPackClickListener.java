/*
 * Moves from the account screen to ModifySelPackDetailsFragment, packing an UPGRADE request built
 * from the loaded subscriber into its arguments, and adds the swap to the back stack so Back
 * returns here.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

class ModifyPackClickListener implements View.OnClickListener {
	final ManageAccountFragment fragment;

	ModifyPackClickListener(ManageAccountFragment manageaccountfragment) {
		fragment = manageaccountfragment;
	}

	@Override
	public void onClick(View view) {
		Fragment modifyFragment = new ModifySelPackDetailsFragment();
		Bundle arguments = new Bundle();

		arguments.putString("rechargeType", "UPGRADE");
		arguments.putString("optionalFlag", "R");
		// Without a subscriber the scheme and price keys are left out, and only the type, flag and
		// zone are passed on.
		if (fragment.recharge != null) {
			arguments.putString("subscriberSchemeName",
					fragment.recharge.getPackageName());
			arguments.putInt("subscriberSchemeID", fragment.recharge.getSchemeID());
			arguments.putInt("BasePackPrice", fragment.recharge.getBasePackPrice());
			arguments.putInt("totalAmnt", fragment.recharge.getBasePackPrice());
		}
		arguments.putInt("langZoneID", AppConfig.zoneId);

		modifyFragment.setArguments(arguments);

		fragment.getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, modifyFragment, "ModifySelPackDetails")
				.addToBackStack("ModifySelPackDetails").commit();
	}
}
