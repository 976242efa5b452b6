/*
 * Confirm button of the recharge dialog. It closes the dialog, checks the amount cap and server
 * reachability, then starts the recharge with the fragment's subscriber, pack and payment details.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.content.DialogInterface;
import android.util.Log;

class RechargeClickListener
        implements android.content.DialogInterface.OnClickListener {

    final ConfirmationTask owner;

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
        // The cap is inclusive: 25000 passes, while 25001 shows the message and stops.
        if (owner.amount > 25000)
            owner.fragment.activity.showMessage("Amount should not exceed 25000");
        else if (!owner.fragment.activity.isServerReachable())
            owner.fragment.activity.showMessage(owner.fragment.activity.getResources().getString(R.string.net_prob_msg));
        else {
            // Arguments are positional; the zonal pack id is turned into a string, and the fixed
            // zeros and empty strings fill the remaining slots.
            owner.fragment.activity.startRecharge(owner.fragment.subscriber.getMobileNo(), owner.fragment.rechargeType, owner.fragment.optionalFlag, owner.amount, owner.fragment.subscriberSchemeId, owner.fragment.langZoneId, (new StringBuilder(String.valueOf(owner.fragment.zonalPackId))).toString(), owner.fragment.additionalPackageList, owner.fragment.optionalAlacarte, owner.fragment.alacartePacks, owner.fragment.minimumAmount, owner.fragment.paymentAuth, owner.fragment.paymentType, 0, 0, "", "", "", "", "", "", 0, 0.0D, 0.0D, "", 0, owner.fragment.paymentHelper, owner.fragment.paymentGatewayName, 0);
            // Logs minimumAmount, which SubscriberLoadTask set from the current balance.
            Log.i("currentBalance", (new StringBuilder("currentBalance==")).append(owner.fragment.minimumAmount).toString());
        }
    }

    RechargeClickListener(ConfirmationTask confirmationtask) {
        owner = confirmationtask;
    }
}
