/*
 * Click handler for the add-on tab of ModifyOptionalAlacarteFragment. It flags a tab change,
 * highlights the add-on row and sets the other rows to neutral, and swaps the button drawables to
 * match. It then opens a new AlacarteFragment through the parent's openFragment with the title
 * "Add A-La-Carte".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class AddOnTabListener implements View.OnClickListener

{
	final ModifyOptionalAlacarteFragment parent;

	AddOnTabListener(ModifyOptionalAlacarteFragment activity) {
		parent = activity;
	}

	@Override
	public void onClick(View v) {
		// Must be set before openFragment runs, because openFragment reads tabChanged and keeps
		// the "ModifySelPackDetails" back-stack entry only when it is true.
		parent.tabChanged=true;
		parent.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.addOnLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		parent.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		parent.addOnButton.setBackground(parent.getResources().getDrawable(R.drawable.sel_add_on));
		parent.basePackButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_base_pack));
		parent.getHdButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_get_hd));
		parent.adChannelButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_apna_pack));
		parent.activeServiceButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_active_service));
		AlacarteFragment alacarteFragment = new AlacarteFragment();
		parent.openFragment(alacarteFragment, "Add A-La-Carte");
	}
}
