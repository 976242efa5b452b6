/*
 * Click handler that asks the selling activity to open BuyDishActivity, passing the activity
 * itself as the starting context.
 */
package Zaldelio.Dynamic;

import android.view.View;

class BuyDishClickListener implements View.OnClickListener {

	final SelProductActivity activity;

	BuyDishClickListener(SelProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.navigateTo(this.activity, BuyDishActivity.class);
	}
}
