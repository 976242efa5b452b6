/*
 * Click handler for the Get HD tab of ModifyOptionalAlacarteFragment. It flags a tab change and
 * gives the rows and buttons the same Get HD highlight that onResume applies. It opens no
 * fragment, so the current grid stays on screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class GetHdTabListener implements View.OnClickListener
{
	final ModifyOptionalAlacarteFragment parent;

	GetHdTabListener(ModifyOptionalAlacarteFragment activity) {
		parent = activity;
	}

	@Override
	public void onClick(View v) {
		// Keeps tabChanged consistent with the other tab listeners; a later openFragment call then
		// skips popping "ModifySelPackDetails".
		parent.tabChanged=true;
		parent.getHdLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		parent.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		parent.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		parent.getHdButton.setBackground(parent.getResources().getDrawable(R.drawable.sel_get_hd));
		parent.basePackButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_base_pack));
		parent.addOnButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_add_on));
		parent.adChannelButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_apna_pack));
		parent.activeServiceButton.setBackground(parent.getResources().getDrawable(R.drawable.dis_active_service));

	}
}
