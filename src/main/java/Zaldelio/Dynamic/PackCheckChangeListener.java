/*
 * Keeps pendingCount2 in step with checked regional pack boxes and refuses any check beyond
 * requiredCount, telling the user the limit.
 */
package Zaldelio.Dynamic;

import android.util.Log;
import android.widget.CompoundButton;

class PackCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final RechargeSelPackActivity activity;

	PackCheckChangeListener(RechargeSelPackActivity rechargeSelPackActivity) {
		this.activity = rechargeSelPackActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("", "Check action");
		// Over the limit, the count is raised and the box unchecked; setChecked(false) fires this
		// listener again on the now unchecked box, which lowers the count back. With requiredCount
		// 2 and two boxes checked, a third check goes from 2 to 3 and then back to 2.
		if (buttonView.isChecked() && this.activity.pendingCount2 >= this.activity.requiredCount) {
			this.activity.pendingCount2 = this.activity.pendingCount2 + 1;
			buttonView.setChecked(false);
			this.activity.showMessage("You can select only " + this.activity.requiredCount + " item(s) from Regional Pack(s).");
		} else if (buttonView.isChecked()) {
			this.activity.pendingCount2 = this.activity.pendingCount2 + 1;
		} else {
			this.activity.pendingCount2 = this.activity.pendingCount2 - 1;
		}
	}
}
