/*
 * On click, clears AppConfig.debugFlag and puts RateUsFragment into frame_container, adding it to
 * the back stack under the contact-us tag so Back returns here.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;

class ContactUsClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	ContactUsClickListener(HomeFragment paramHomeFragment)
	{
		this.homeFragment=paramHomeFragment; 
	}
	@Override
	public void onClick(View arg0) {
		AppConfig.debugFlag = false;	
		RateUsFragment localContactUsFragment = new RateUsFragment();
		this.homeFragment.getFragmentManager().beginTransaction().replace(R.id.frame_container, localContactUsFragment, "mFragmentContactUsFragment").addToBackStack("mFragmentContactUsFragment").commit();
	}
}
