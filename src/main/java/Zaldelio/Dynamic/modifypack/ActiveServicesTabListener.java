/*
 * Click handler for the active-services tab of a ModifyHdRegionalFragment. On click it paints the
 * other four tab rows in the shared neutral colour and the active-services row in the highlight
 * colour. It then swaps each tab button to its selected or disabled drawable, and asks the parent
 * to show a new ActiveServicesFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ActiveServicesTabListener implements View.OnClickListener

{
	/**
	 * Fragment that owns the tab views restyled here and whose continueWithFragment does the
	 * navigation.
	 */
	final ModifyHdRegionalFragment parent;

	ActiveServicesTabListener(ModifyHdRegionalFragment activity) {
		parent = activity;
	}

	@Override
	public void onClick(View v) {



		parent.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.apnaPackLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.activeServiceLayout.setBackgroundColor(Color.parseColor("#ed4524"));

		parent.activeServiceButton.setBackground(parent.getResources().getDrawable(R.drawable.sel_active_service));
		parent.apnaPackButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_apna_pack));
		parent.basePackButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_base_pack));
		parent.addOnButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_add_on));
		parent.getHdButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_get_hd));

		// A fresh fragment is built on every click, so nothing carries over from an earlier visit
		// to this tab.
		ActiveServicesFragment activeServicesFragment = new ActiveServicesFragment();
		parent.continueWithFragment(activeServicesFragment, "ActiveServices");
	}
}
