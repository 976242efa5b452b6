/*
 * On click, clears AppConfig.debugFlag and puts TroubleshootingFragment into frame_container. It
 * adds the transaction to the back stack under mtroublshootFragment, so Back returns to the
 * previous screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.FragmentManager;
import android.view.View;

class TroubleshootClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	TroubleshootClickListener(HomeFragment paramHomeFragment)
	{
		this.homeFragment=paramHomeFragment;
	}
	@Override
	public void onClick(View arg0) 
	{
		AppConfig.debugFlag = false;
		TroubleshootingFragment localTroubleshootingFragment = new TroubleshootingFragment();
		FragmentManager localFragmentManager = this.homeFragment.getFragmentManager();
		localFragmentManager.beginTransaction().replace(R.id.frame_container, localTroubleshootingFragment, "mtroublshootFragment").addToBackStack("mtroublshootFragment").commit();
	}
}
