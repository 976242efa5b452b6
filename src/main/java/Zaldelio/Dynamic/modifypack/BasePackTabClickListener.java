/*
 * Click handler for the base-pack tab. It does not navigate; it only restyles the five tabs on the
 * owning fragment so that the base-pack tab shows as selected. It sets the same colours and
 * drawables that the fragment's onResume applies.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class BasePackTabClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	BasePackTabClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// The base-pack layout gets the "#ed4524" highlight colour, and every other tab layout
		// gets the "#333436" neutral colour.
		fragment.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		fragment.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		fragment.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		// The base pack gets its "sel_" drawable, and the other four buttons get their "dis_"
		// drawables.
		fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_base_pack));
		fragment.getHdButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_get_hd));
		fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on));
		fragment.adChannelButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_apna_pack));
		fragment.activeServiceButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_active_service));

	}
}
