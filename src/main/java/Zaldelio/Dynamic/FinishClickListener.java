/*
 * Click handler that closes the regional add-on screen by finishing its activity.
 */
package Zaldelio.Dynamic;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final RechargeRegionalAddOnAlacarteActivity activity;

    FinishClickListener(RechargeRegionalAddOnAlacarteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
