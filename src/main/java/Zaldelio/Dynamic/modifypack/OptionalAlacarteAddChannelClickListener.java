/*
 * Switches the optional à la carte screen to its add-channel tab. It flags tabChanged and gives
 * the add-channel layout #ed4524 and its button the selected drawable. It resets the other four
 * tab layouts to #333436 and their buttons to disabled drawables. It then opens a new
 * AddChannelFragment through openFragment with the tag ModifyAddChannel.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class OptionalAlacarteAddChannelClickListener implements View.OnClickListener
{

	final ModifyOptionalAlacarteFragment fragment;
	
	OptionalAlacarteAddChannelClickListener(ModifyOptionalAlacarteFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
    // Set first, so the flag is already true when openFragment runs at the end.
    fragment.tabChanged = true;
    fragment.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
    fragment.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
    fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
    fragment.adChannelLayout.setBackgroundColor(Color.parseColor("#ed4524"));
    fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

    fragment.adChannelButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_apna_pack));
    fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_base_pack));
    fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on));
    fragment.getHdButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_get_hd));
    fragment.activeServiceButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_active_service));

    AddChannelFragment addChannelFragment = new AddChannelFragment();
    fragment.openFragment(addChannelFragment, "ModifyAddChannel");
	}
}
