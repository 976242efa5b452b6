/*
 * Button handler for a custom amount dialog. It closes the dialog, then either refuses the amount
 * or starts the recharge through the activity with the fragment's current selections.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class PayAmountConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    /**
     * Fixed when the dialog is built, so later edits to the amount field do not change what this
     * button pays.
     */
    private final int amount;
    final InstantRechargePaymentFragment fragment;

    PayAmountConfirmListener(InstantRechargePaymentFragment fragment, Dialog dialog, int amount) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // Strict limit: 25000 passes and 25001 shows the limit message. A missing network shows
        // the resource message instead.
        if (amount > 25000) {
            fragment.activity.showMessage("Amount should not exceed 25000");

        }else if (!fragment.activity.isNetworkAvailable())
        {
            fragment.activity.showMessage(fragment.activity.getResources().getString(R.string.net_prob_msg));
        } else {
            int amountInt = amount;
            // The trailing argument is 1 here; PayAmountNoLogListener makes the same call with 0.
            fragment.activity.startRecharge(fragment.subscriber.getMobileNo(), fragment.rechargeType, fragment.optionalFlag, amountInt, fragment.subscriberSchemeId,
                    fragment.langZoneId, "" + fragment.zonalPackId, fragment.additionalPackageList,
                    fragment.optionalAlacarte, fragment.alacartePacks, fragment.minimumAmount, fragment.paymentAuth, fragment.paymentType,
                    0, 0, "", "", "", "", "", "", 0, 0.0, 0.0, "",
                    0, fragment.paymentHelper, fragment.paymentGatewayName, 1);
            Log.i("currentBalance", "currentBalance=="+fragment.minimumAmount);

        }
    }
}
