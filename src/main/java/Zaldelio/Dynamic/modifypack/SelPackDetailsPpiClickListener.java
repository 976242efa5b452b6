/*
 * Handles a tap on the PPI option in ModifySelPackDetailsFragment: sets the three payment types,
 * clears the four card and bank radios, then starts payment the same way as the Oxigen handler.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class SelPackDetailsPpiClickListener implements View.OnClickListener
{
	final ModifySelPackDetailsFragment activity;

	SelPackDetailsPpiClickListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onClick(View v)
	{
		activity.defaultPaymentType = "PPI";
		activity.threeDPaymentType = "USRPWD";
		// Unlike the Oxigen handler, this type differs from the default, and the recharge button
		// is left untouched.
		activity.oneNinetySevenPaymentType = "ONE97";
		activity.debitRadio.setChecked(false);
		activity.creditRadio.setChecked(false);
		activity.netBankingRadio.setChecked(false);
		activity.iciciRadio.setChecked(false);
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
