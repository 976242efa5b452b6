/*
 * Closes its dialog and then starts the recharge via the activity with the fragment's payment
 * settings. This happens only when the amount is within the limit and the network is available.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class PayAmountNoLogListener implements View.OnClickListener {
    private final Dialog dialog;
    /**
     * Captured at construction rather than read from the field at click time.
     */
    private final int amount;
    final InstantRechargePaymentFragment fragment;

    PayAmountNoLogListener(InstantRechargePaymentFragment fragment, Dialog dialog, int amount) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // 25000 is allowed and anything above is refused. Both refusal paths only show a message
        // and leave the dialog closed.
        if (amount > 25000) {
            fragment.activity.showMessage("Amount should not exceed 25000");

        }else if (!fragment.activity.isNetworkAvailable())
        {
            fragment.activity.showMessage(fragment.activity.getResources().getString(R.string.net_prob_msg));
        } else {
            int amountInt = amount;
            // Same call as PayAmountConfirmListener apart from the trailing argument, which is 0
            // here. minimumAmount is then logged under the currentBalance tag.
            fragment.activity.startRecharge(fragment.subscriber.getMobileNo(), fragment.rechargeType, fragment.optionalFlag, amountInt, fragment.subscriberSchemeId,
                    fragment.langZoneId, "" + fragment.zonalPackId, fragment.additionalPackageList,
                    fragment.optionalAlacarte, fragment.alacartePacks, fragment.minimumAmount, fragment.paymentAuth, fragment.paymentType,
                    0, 0, "", "", "", "", "", "", 0, 0.0, 0.0, "",
                    0, fragment.paymentHelper, fragment.paymentGatewayName, 0);
            Log.i("currentBalance", "currentBalance=="+fragment.minimumAmount);

        }
    }
}
