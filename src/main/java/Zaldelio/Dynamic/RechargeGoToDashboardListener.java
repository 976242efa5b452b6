/*
 * Dialog button handler on the payment screen that cancels the dialog and returns to the
 * dashboard.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;
import android.content.Intent;

class RechargeGoToDashboardListener implements DialogInterface.OnClickListener {
	
	final RechargePaymentNewActivity activity;

	RechargeGoToDashboardListener(RechargePaymentNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// CLEAR_TOP with SINGLE_TOP reuses an existing dashboard in the task, closing the screens
		// above it.
		activity.navigateToWithFlags(activity, DashBoardActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}
}
