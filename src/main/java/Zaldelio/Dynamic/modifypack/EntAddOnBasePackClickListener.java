/*
 * Highlights the base pack tab of EntAddOnFragment; unlike the other tab listeners, it opens no
 * fragment and changes only colors and button backgrounds.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class EntAddOnBasePackClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	EntAddOnBasePackClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View arg0) {

		// The base pack layout gets the highlight color #ed4524 and the four other layouts
		// #333436.
		task.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		task.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		task.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		task.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		task.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		// Buttons follow the layouts: the base pack button takes its sel_ drawable and each of the
		// other four its dis_ drawable.
		task.basePackButton.setBackground(task.getResources().getDrawable(
				R.drawable.sel_base_pack));
		task.getHdButton.setBackground(task.getResources().getDrawable(
				R.drawable.dis_get_hd));
		task.addOnButton.setBackground(task.getResources().getDrawable(
				R.drawable.dis_add_on));
		task.adChannelButton.setBackground(task.getResources().getDrawable(
				R.drawable.dis_apna_pack));
		task.activeServiceButton.setBackground(task.getResources().getDrawable(
				R.drawable.dis_active_service));

	}
}
