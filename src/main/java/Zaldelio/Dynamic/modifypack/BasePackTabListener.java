/*
 * Click handler for the base-pack tab of ModifyOptionalAlacarteFragment. It flags a tab change,
 * highlights the base-pack row, sets the other rows and buttons to their neutral or disabled look,
 * and opens a new ModifyBasePackFragment through the parent's openFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class BasePackTabListener implements View.OnClickListener
{
	final ModifyOptionalAlacarteFragment parent;

	BasePackTabListener(ModifyOptionalAlacarteFragment activity) {
		parent = activity;
	}

	@Override
	public void onClick(View v) {
		// openFragment reads this flag, so it has to be set before that call; when it is true, the
		// "ModifySelPackDetails" back-stack entry survives the switch.
		parent.tabChanged=true;
		parent.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		parent.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		parent.basePackButton.setBackground(parent.getResources().getDrawable(R.drawable.sel_base_pack));
		parent.getHdButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_get_hd));
		parent.addOnButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_add_on));
		parent.adChannelButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_apna_pack));
		parent.activeServiceButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_active_service));


		// "Recharge/Upgrade" becomes both the fragment tag and the back-stack name inside
		// openFragment.
		ModifyBasePackFragment mModifyBasePackFragment = new ModifyBasePackFragment();
		parent.openFragment(mModifyBasePackFragment, "Recharge/Upgrade");

	}
}
