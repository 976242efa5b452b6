/*
 * On click, opens InstantRechargePaymentFragment in frame_container with rechargeType set to
 * CURRENT. It is pushed on the back stack under minstanceRechargeFragment, so Back returns to the
 * home screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

class CurrentRechargeClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	CurrentRechargeClickListener(HomeFragment paramHomeFragment)
	{
		this.homeFragment=paramHomeFragment;
	}
	@Override
	public void onClick(View arg0) 
	{
		// Cleared here, as in the other navigation listeners except AlaCarteClickListener, which
		// sets it.
		AppConfig.debugFlag = false;
		InstantRechargePaymentFragment instanceRechargeFragment = new InstantRechargePaymentFragment();
		FragmentManager localFragmentManager = this.homeFragment.getFragmentManager();
		Bundle localBundle = new Bundle();
		localBundle.putString("rechargeType", "CURRENT");
		instanceRechargeFragment.setArguments(localBundle);
		localFragmentManager.beginTransaction().replace(R.id.frame_container, instanceRechargeFragment, "minstanceRechargeFragment").addToBackStack("minstanceRechargeFragment").commit();
	}
  

}
