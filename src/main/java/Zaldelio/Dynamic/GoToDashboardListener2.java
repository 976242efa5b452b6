package Zaldelio.Dynamic;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Closes the dialog and returns to the dashboard, clearing the screens above it rather than
 * stacking a new copy.
 */
class GoToDashboardListener2 implements DialogInterface.OnClickListener {
	
	final RechargePaymentNewActivity activity;

	GoToDashboardListener2(RechargePaymentNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.navigateToWithFlags(activity, DashBoardActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}
}
