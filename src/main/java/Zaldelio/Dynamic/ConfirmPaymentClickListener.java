/*
 * Positive-button handler for the payment confirmation dialog. It closes the dialog and, if the
 * server is reachable, starts the recharge using the option id captured at construction and the
 * selections stored on the payment screen.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;
import android.util.Log;

class ConfirmPaymentClickListener implements DialogInterface.OnClickListener {
	
	final RechargePaymentActivity activity;
	private final int optionId;

    ConfirmPaymentClickListener(RechargePaymentActivity activity, int optionId) {
        this.activity = activity;
        this.optionId = optionId;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		dialog.dismiss();
		// Without a reachable server, the recharge is not attempted and only the network-problem
		// message is shown.
		if(!activity.isServerReachable()){
			activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
		}else{
			// The long run of empty strings, zeros and the null passed after the payment codes
			// fills the remaining startRecharge parameters with defaults for this path.
			activity.startRecharge("", activity.rechargeType, activity.optionalFlag, optionId, activity.subscriberSchemeId, activity.langZoneId, ""+activity.zonalPackId, activity.selectedAdditionalPackageList, activity.selectedOptionalAlacarte, activity.alacartePackList, activity.upgradeAmount, activity.threeDPaymentCode, activity.dcPaymentCode, 0, 0, "", "", "", "", "", "", 0, 0.0, 0.0, "", 0, null, "", 0);
			Log.i("currentBalance","currentBalance=="+activity.upgradeAmount);
		}
	}
}
