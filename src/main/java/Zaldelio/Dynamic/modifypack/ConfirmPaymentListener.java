/*
 * Handles the Yes button of the confirmation dialog that ConfirmationTask shows for an "I" code.
 * It starts the recharge with the amount the task captured, after a limit check and a network
 * check.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

class ConfirmPaymentListener implements DialogInterface.OnClickListener {
    final ConfirmationTask task;

    ConfirmPaymentListener(ConfirmationTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Hides the progress box shown by the task's onPreExecute, whichever branch follows.
        dialogInterface.cancel();
        task.fragment.loadProgressBox.setVisibility(View.GONE);
        // The check is strict, so 25000 proceeds and 25001 is refused with a message.
        if (task.amount > 25000) {
            task.fragment.activity.showMessage("Amount should not exceed 25000");

        } else if (!task.fragment.activity.isNetworkAvailable()) {
            task.fragment.activity.showMessage(task.fragment.activity.getResources().getString(R.string.net_prob_msg));
        } else {
            int amountInt = task.amount;
            // Every other value comes from the fragment's current selections. The trailing
            // argument is 0 here, where RetryPaymentListener passes 1.
            task.fragment.activity.startRecharge(task.fragment.subscriber.getMobileNo(), task.fragment.rechargeType, task.fragment.optionalFlag, amountInt, task.fragment.subscriberSchemeId,
                    task.fragment.langZoneId, "" + task.fragment.zonalPackId, task.fragment.additionalPackageList,
                    task.fragment.optionalAlacarte, task.fragment.alacartePacks, task.fragment.minimumAmount, task.fragment.paymentAuth, task.fragment.paymentType,
                    0, 0, "", "", "", "", "", "", 0, 0.0, 0.0, "",
                    0, task.fragment.paymentHelper, task.fragment.paymentGatewayName, 0);
            Log.i("currentBalance", "currentBalance=="+ task.fragment.minimumAmount);

        }
    }
}
