/*
 * Dialog button handler that cancels the dialog and then calls submitRecharge on the payment
 * screen, so the submission happens only after the dialog is closed.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class DialogCancelReloadListener implements DialogInterface.OnClickListener {
	
	final RechargePaymentActivity activity;

    DialogCancelReloadListener(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.submitRecharge();
	}
}
