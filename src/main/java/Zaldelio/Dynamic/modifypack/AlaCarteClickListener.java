/*
 * On click, opens ModifySelPackDetailsFragment in ALACARTE mode. It passes the scheme name, the
 * scheme and zone ids from AppConfig, and the base pack price as arguments. The new fragment
 * replaces frame_container and is pushed on the back stack, so Back returns to the home screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

class AlaCarteClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	AlaCarteClickListener(HomeFragment paramHomeFragment)
	{
		this.homeFragment=paramHomeFragment;
	}
	@Override
	public void onClick(View arg0) 
	{
		// Set to true here, while the other home-screen listeners set it to false.
		AppConfig.debugFlag = true;
		ModifySelPackDetailsFragment localModifyAlacartePackFragment = new ModifySelPackDetailsFragment();
		Bundle localBundle = new Bundle();
		localBundle.putString("rechargeType", "ALACARTE");
		localBundle.putString("optionalFlag", "R");
		localBundle.putString("subscriberSchemeName", this.homeFragment.subscriberSchemeName);
		localBundle.putInt("subscriberSchemeID", AppConfig.stateCode3);
		localBundle.putInt("langZoneID", AppConfig.zoneId);
		// Re-reads the stored subscriber for the current card number. If none is found,
		// pendingCount keeps its earlier value (for example the ZONAL price set by
		// SchemeLoadTask), and that value is sent as both BasePackPrice and totalAmnt.
		this.homeFragment.fetchedSubscriber = this.homeFragment.activity.getSubscriber(AppConfig.vcNo);
		if (this.homeFragment.fetchedSubscriber != null)
		this.homeFragment.pendingCount =this.homeFragment.fetchedSubscriber.getBasePackPrice();
		localBundle.putInt("BasePackPrice", this.homeFragment.pendingCount);
		localBundle.putInt("totalAmnt", this.homeFragment.pendingCount);
		System.out.println("## selected send subscriberSchemeName is-->" + this.homeFragment.subscriberSchemeName);
		localModifyAlacartePackFragment.setArguments(localBundle);
		FragmentManager localFragmentManager = this.homeFragment.getFragmentManager();
		localFragmentManager.beginTransaction().replace(R.id.frame_container, localModifyAlacartePackFragment, "ModifySelPackDetails").addToBackStack("ModifySelPackDetails").commit();
	}
}
