/*
 * When UPI is checked, sets the UPI code with USRPWD and its own third code on the fragment, and
 * unchecks the debit, credit, net-banking and both wallet radios. It then hides the wallet panel
 * and shows the recharge button; unchecking does nothing.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class UpiCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ModifySelPackDetailsFragment activity;

	UpiCheckedListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.defaultPaymentType = "UPI";
			activity.threeDPaymentType = "USRPWD";
			activity.oneNinetySevenPaymentType = "ICICI_UPI";
			activity.debitRadio.setChecked(false);
			activity.creditRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
			activity.walletRadio.setChecked(false);
			activity.dishWalletRadio.setChecked(false);
			activity.walletLayout.setVisibility(View.GONE);
			activity.rechargeButton.setVisibility(View.VISIBLE);
		}
	}
}
