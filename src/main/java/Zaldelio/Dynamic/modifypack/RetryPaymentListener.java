/*
 * Ok handler of the warning that ConfirmationTask shows when an offer is selected. It starts the
 * recharge with the task's amount after the limit and network checks.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.content.DialogInterface;
import android.util.Log;

class RetryPaymentListener implements DialogInterface.OnClickListener {
    final ConfirmationTask task;

    RetryPaymentListener(ConfirmationTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both cancel and dismiss are called. The progress box was already hidden before this
        // dialog was shown.
        dialogInterface.cancel();
        dialogInterface.dismiss();
        // The amount was captured in fetchConfirmations; 25001 or more is refused with a message.
        if (task.amount > 25000) {
            task.fragment.activity.showMessage("Amount should not exceed 25000");

        } else if (!task.fragment.activity.isNetworkAvailable()) {
            task.fragment.activity.showMessage(task.fragment.activity.getResources().getString(R.string.net_prob_msg));
        } else {
            int amountInt = task.amount;
            // Same recharge call as ConfirmPaymentListener except the trailing argument, which is
            // 1 here instead of 0.
            task.fragment.activity.startRecharge(task.fragment.subscriber.getMobileNo(), task.fragment.rechargeType, task.fragment.optionalFlag, amountInt, task.fragment.subscriberSchemeId,
                    task.fragment.langZoneId, "" + task.fragment.zonalPackId, task.fragment.additionalPackageList,
                    task.fragment.optionalAlacarte, task.fragment.alacartePacks, task.fragment.minimumAmount, task.fragment.paymentAuth, task.fragment.paymentType,
                    0, 0, "", "", "", "", "", "", 0, 0.0, 0.0, "",
                    0, task.fragment.paymentHelper, task.fragment.paymentGatewayName, 1);
            Log.i("currentBalance", "currentBalance=="+ task.fragment.minimumAmount);

        }
    }

}
