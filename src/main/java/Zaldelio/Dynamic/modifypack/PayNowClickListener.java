/*
 * Confirms a payment. It closes the dialog and, if the server is reachable, passes the owning
 * fragment's collected recharge fields to the activity's startRecharge: amounts, scheme and zone
 * ids, pack lists, the payment codes set by the chosen option listener, and the EMI values.
 * Otherwise it shows the network problem message.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.DialogInterface;

class PayNowClickListener implements DialogInterface.OnClickListener {
    final ModifyPackFragment owner;

    PayNowClickListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();

        if (!owner.activity.isServerReachable()) {
            owner.activity.showMessage(owner.activity.getResources().getString(R.string.net_prob_msg));
        } else {

            System.out.println("payterm alacartePackList is -->" + owner.alaCartePackList);

            // Every value is read from the fragment at click time, so the payment option
            // listeners' paymentPeriod, paymentCategory and paymentGateway are whatever was
            // checked last, and packagePriceDetails must not be null.
            owner.activity.startRecharge(AppConfig.mobileNo, owner.rechargeType, owner.optionalFlagCopy,
                    owner.payableAmount, owner.subscriberSchemeId, owner.langZoneId, owner.zonalPackId + "",
                    owner.selectedAdditionalPackList, owner.selectedOptionalAlacarte, owner.alaCartePackList,
                    owner.basePriceFloat, owner.paymentPeriod, owner.paymentCategory, owner.offerId,
                    owner.offerPackageId, owner.dcFlag, owner.srCode, owner.crCode, owner.urCode, owner.extraCode,
                    owner.extraCodeTwo, owner.emiInstalmentCount, owner.basePackPrice, owner.emiTotalAdjust,
                    owner.selectedPackString, owner.packagePriceDetails.getPriority(), null, owner.paymentGateway, 0);
        }
    }
}
