/*
 * Switches the activity's optionalFlag to "HS", hides the switch button and reloads the base pack
 * list with that flag through SchemeListTask.
 */
package Zaldelio.Dynamic;

import android.view.View;

class SwitchPackClickListener implements View.OnClickListener {

	final RechargeSelPackActivity activity;

	SwitchPackClickListener(RechargeSelPackActivity rechargeSelPackActivity) {
		this.activity = rechargeSelPackActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.optionalFlag = "HS";
		this.activity.hdToSdButton.setVisibility(View.GONE);
		new SchemeListTask(this.activity).execute();
	}
}
