/*
 * On click, clears AppConfig.debugFlag, replaces frame_container with LcnFragment and records the
 * transaction on the back stack under mFragmentLCNDetailsFragment, so Back returns to the previous
 * screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.FragmentManager;
import android.view.View;

class LcnDetailsClickListener implements View.OnClickListener
{

	final HomeFragment homeFragment;
	LcnDetailsClickListener(HomeFragment paramHomeFragment)
	{
		this.homeFragment=paramHomeFragment;
	}
	@Override
	public void onClick(View arg0) 
	{
		AppConfig.debugFlag = false;
		LcnFragment localLcnFragment = new LcnFragment();
		FragmentManager localFragmentManager = this.homeFragment.getFragmentManager();
		localFragmentManager.beginTransaction().replace(R.id.frame_container, localLcnFragment, "mFragmentLCNDetailsFragment").addToBackStack("mFragmentLCNDetailsFragment").commit();
	}
}
