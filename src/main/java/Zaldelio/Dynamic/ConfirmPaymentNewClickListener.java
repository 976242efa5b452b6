/*
 * Positive-button handler for the confirmation dialog on the newer payment screen. It closes the
 * dialog, checks that the server can be reached, and then starts the recharge with that screen's
 * fields and the option id given at construction.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class ConfirmPaymentNewClickListener implements
		DialogInterface.OnClickListener {
	
	final RechargePaymentNewActivity activity;
	private final int optionId;

    ConfirmPaymentNewClickListener(RechargePaymentNewActivity activity, int optionId) {
        this.activity = activity;
        this.optionId = optionId;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		dialog.dismiss();
		if(!activity.isServerReachable()){
			activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
		}else{
			// Most trailing arguments are fixed defaults; only the recharge type, option id,
			// alacarte ids and the screen's stored balance and counts vary.
			activity.startRecharge("", activity.rechargeType, activity.unusedText, optionId, activity.unusedCount, 0, "", "", "", activity.alacarteIds, activity.unusedRate, "", "", 0, 0, "", "", "", "", "", "", 0, 0.0, 0.0, "", 0, null, "", 0);
		}
	}

}
