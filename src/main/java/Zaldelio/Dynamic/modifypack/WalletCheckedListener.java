/*
 * Checking the wallet option unchecks the debit, credit and net-banking radios plus one other,
 * shows the wallet panel and hides the recharge button, so payment continues from the panel.
 * Unlike the other options, it sets no payment-type codes here.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class WalletCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ModifySelPackDetailsFragment activity;

	WalletCheckedListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.debitRadio.setChecked(false);
			activity.creditRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
			activity.iciciRadio.setChecked(false);
			activity.walletLayout.setVisibility(View.VISIBLE);
			activity.rechargeButton.setVisibility(View.GONE);
		}
	}
}
