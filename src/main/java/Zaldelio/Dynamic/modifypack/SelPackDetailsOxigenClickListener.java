/*
 * Handles a tap on the Oxigen wallet option in ModifySelPackDetailsFragment. It sets
 * defaultPaymentType and oneNinetySevenPaymentType to "OXIGEN" and threeDPaymentType to "USRPWD",
 * unchecks the four card and bank radios and shows the recharge button. It then starts payment.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class SelPackDetailsOxigenClickListener implements View.OnClickListener
{
	final ModifySelPackDetailsFragment activity;

	SelPackDetailsOxigenClickListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onClick(View v)
	{
		activity.defaultPaymentType = "OXIGEN";
		activity.oneNinetySevenPaymentType = "OXIGEN";
		activity.threeDPaymentType = "USRPWD";
		activity.debitRadio.setChecked(false);
		activity.creditRadio.setChecked(false);
		activity.netBankingRadio.setChecked(false);
		activity.iciciRadio.setChecked(false);
		activity.rechargeButton.setVisibility(View.VISIBLE);
		System.out.println("## oxigen wallet click!!-->");
		// The check ignores case, so "alacarte" also goes to validateAndRecharge, and every other
		// type goes to confirmRecharge.
		if (activity.rechargeType.equalsIgnoreCase("ALACARTE"))
		{
			activity.validateAndRecharge(activity.oneNinetySevenPaymentType,
					activity.threeDPaymentType, activity.defaultPaymentType,
					activity.paymentValidation, activity.rechargeType);
		}
		else
		{
			activity.confirmRecharge(activity.paymentValidation);
		}
	}
}
