/*
 * Positive-button handler of the recharge confirmation dialog in PaymentFragment. It closes the
 * dialog and, if the server is reachable, starts the recharge with the stored mobile number, the
 * fragment's recharge details and the amount fixed when this listener was built.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.DialogInterface;

class StartRechargeConfirmListener implements DialogInterface.OnClickListener {
    private final int amount;
    final PaymentFragment fragment;

    StartRechargeConfirmListener(PaymentFragment fragment, int amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        dialog.dismiss();
        // If the server is unreachable, the network problem message is shown and no recharge
        // starts.
        if (!fragment.activity.isServerReachable())
            fragment.activity.showMessage(fragment.activity.getResources().getString(
                    R.string.net_prob_msg));
        else
            fragment.activity.startRecharge(AppConfig.mobileNo, fragment.rechargeType,
                    fragment.promoCode, amount, fragment.packId, 0, "", "", "",
                    fragment.packNames, fragment.balance, "", "", 0, 0, "", "", "", "", "", "", 0, 0,
                    0.0, "", 0,null, "FTR", 0);

    }
}
