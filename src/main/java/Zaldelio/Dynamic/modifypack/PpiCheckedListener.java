/*
 * When checked, writes the PPI code with USRPWD and ONE97 into the fragment, unchecks the debit,
 * credit and net-banking radios plus one other payment radio, hides the wallet panel and shows the
 * recharge button. Both wallet radios are left as they are.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class PpiCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ModifySelPackDetailsFragment activity;

	PpiCheckedListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.defaultPaymentType = "PPI";
			activity.threeDPaymentType = "USRPWD";
			activity.oneNinetySevenPaymentType = "ONE97";
			activity.debitRadio.setChecked(false);
			activity.creditRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
			activity.iciciRadio.setChecked(false);
			activity.walletLayout.setVisibility(View.GONE);
			activity.rechargeButton.setVisibility(View.VISIBLE);
		}
	}
}
