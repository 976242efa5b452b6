/*
 * Selects the active-services tab on the ActiveServicesFragment. It sets the fragment's
 * skipModifyBackStack flag, then restyles all five tab layouts and buttons so that only active
 * services looks selected.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ServiceTabClickListener implements View.OnClickListener
{

	final ActiveServicesFragment fragment;
	
	ServiceTabClickListener(ActiveServicesFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.skipModifyBackStack = true;
		
		// The four other tabs get the dark background, and active services gets the highlight
		// colour.
		fragment.hdLayout.setBackgroundColor(Color.parseColor("#333436"));
		fragment.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		fragment.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		
		// The selected drawable goes only on the active-services button; the other four get their
		// disabled drawables.
		fragment.activeServiceButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_active_service)); 
		fragment.adChannelButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_apna_pack));
		fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_base_pack));
		fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on)); 
		fragment.hdButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_get_hd));
	}
}
