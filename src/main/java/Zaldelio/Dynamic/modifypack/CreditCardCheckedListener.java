/*
 * When the credit-card radio becomes checked, stores the three payment-type codes this option uses
 * on the shared fragment and unchecks every other payment radio so only one stays selected. It
 * then hides the wallet panel and shows the recharge button; unchecking does nothing.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class CreditCardCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ModifySelPackDetailsFragment activity;

	CreditCardCheckedListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.defaultPaymentType = "CC";
			activity.threeDPaymentType = "3D";
			activity.oneNinetySevenPaymentType = "ONE97";
			activity.debitRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
			activity.iciciRadio.setChecked(false);
			activity.walletRadio.setChecked(false);
			activity.dishWalletRadio.setChecked(false);
			activity.walletLayout.setVisibility(View.GONE);
			activity.rechargeButton.setVisibility(View.VISIBLE);
		}
	}
}
