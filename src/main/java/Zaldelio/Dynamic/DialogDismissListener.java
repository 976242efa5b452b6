/*
 * Dialog button handler that only cancels the dialog; the payment screen reference is held but not
 * used here.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final RechargePaymentActivity activity;

    DialogDismissListener(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
