/*
 * Runs from the add-on dialog's submit button: it cancels that dialog, opens
 * ModifySelPackDetailsFragment with the same UPGRADE arguments ModifyPackClickListener builds,
 * then checks and selects drawer entry 2, retitles the activity "Modify Pack" and closes the
 * drawer.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

class UpgradeFromAlacarteClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;
    private final Dialog alacarteDialog;

    UpgradeFromAlacarteClickListener(ManageAccountFragment manageaccountfragment, Dialog dialog)
    {
        fragment = manageaccountfragment;
        alacarteDialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
    	alacarteDialog.cancel();
		
		Fragment modifyFragment = new ModifySelPackDetailsFragment();
		Bundle arguments = new Bundle();

			// fragment.recharge must be non-null here, since its getters are called without a
			// check.
			arguments.putString("rechargeType", "UPGRADE");
			arguments.putString("optionalFlag", "R");
			arguments.putString("subscriberSchemeName", fragment.recharge.getPackageName());
			arguments.putInt("subscriberSchemeID", fragment.recharge.getSchemeID());
			arguments.putInt("langZoneID", AppConfig.zoneId);
			arguments.putInt("BasePackPrice", fragment.recharge.getBasePackPrice());
			arguments.putInt("totalAmnt", fragment.recharge.getBasePackPrice());

		modifyFragment.setArguments(arguments);

		fragment.getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, modifyFragment, "ModifySelPackDetails")
				.addToBackStack("ModifySelPackDetails").commit();
		// Update selected item and title, then close the drawer
		BaseNavigationActivity.drawerList.setItemChecked(2, true);
		// drawerList and drawerLayout are static members of BaseNavigationActivity, reached here
		// without going through the fragment's activity field.
		BaseNavigationActivity.drawerList.setSelection(2);
		fragment.activity.setTitle("Modify Pack");
		BaseNavigationActivity.drawerLayout.closeDrawer(BaseNavigationActivity.drawerList);
    }
}
