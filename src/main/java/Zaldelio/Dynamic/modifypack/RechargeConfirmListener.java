/*
 * Positive button of the final recharge confirmation. After closing the dialog it checks that the
 * server is reachable, then passes the fragment's whole recharge state, from pack lists and
 * amounts to payment codes and references, to the host activity's startRecharge.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.DialogInterface;

class RechargeConfirmListener implements DialogInterface.OnClickListener
{
	final ModifySelPackDetailsFragment activity;

	RechargeConfirmListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		dialog.dismiss();
		// If the server is unreachable, only a network message is shown and no recharge starts,
		// with the dialog already closed.
		if (!this.activity.activity.isServerReachable())
		{
			this.activity.activity.showMessage(this.activity.activity.getResources().getString(R.string.net_prob_msg));
		}
		else
		{
			// zonalPackId becomes a String by concatenation, and packagePriceDetails must be
			// non-null because its priority is read here.
			this.activity.activity.startRecharge(AppConfig.mobileNo, this.activity.rechargeType,
							this.activity.optionalFlagCode, this.activity.chargedAmount, this.activity.subscriberSchemeId,
							this.activity.langZoneId, this.activity.zonalPackId + "", this.activity.selectedAdditionalPackageList,
							this.activity.selectedOptionalAlacarte, this.activity.alacartePackList, this.activity.currentBalance,
							this.activity.threeDPaymentType, this.activity.defaultPaymentType, this.activity.offerId,
							this.activity.offerPackageId, this.activity.paymentCodeOne, this.activity.paymentCodeTwo,
							this.activity.paymentCodeThree, this.activity.paymentReference, this.activity.paymentExtraOne, this.activity.paymentExtraTwo,
							this.activity.freedomPackFlag,
							this.activity.basePackPriceValue, this.activity.firstInstallmentAdjust, this.activity.selectedPackagesText, 
							this.activity.packagePriceDetails.getPriority(), null,
							this.activity.oneNinetySevenPaymentType, 0);
		}
	}
}
