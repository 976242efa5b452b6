/*
 * Switches the optional à la carte screen to its active-services tab. It flags tabChanged and
 * gives the active-services layout #ed4524 and its button the selected drawable. It resets the
 * other four tab layouts to #333436 and their buttons to disabled drawables. It then opens a new
 * ActiveServicesFragment through openFragment with the tag ActiveServices.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class OptionalAlacarteActiveServicesClickListener implements View.OnClickListener
{

	final ModifyOptionalAlacarteFragment fragment;

	OptionalAlacarteActiveServicesClickListener(ModifyOptionalAlacarteFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
    // The flag is set before any restyling, so it is already true when openFragment runs at the
    // end.
    fragment.tabChanged = true;

    fragment.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
    fragment.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
    fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
    fragment.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
    fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#ed4524"));

    fragment.activeServiceButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_active_service));
    fragment.adChannelButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_apna_pack));
    fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_base_pack));
    fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on));
    fragment.getHdButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_get_hd));

    ActiveServicesFragment activeServicesFragment = new ActiveServicesFragment();
    fragment.openFragment(activeServicesFragment, "ActiveServices");
	}
}
