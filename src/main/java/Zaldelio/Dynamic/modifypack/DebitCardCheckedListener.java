/*
 * When the debit-card radio is checked, writes the DC code on the fragment along with the same 3D
 * and ONE97 codes the credit option uses, and clears every other payment radio. It then hides the
 * wallet panel and reveals the recharge button; unchecking does nothing.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class DebitCardCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ModifySelPackDetailsFragment activity;

	DebitCardCheckedListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.defaultPaymentType = "DC";
			activity.threeDPaymentType = "3D";
			activity.oneNinetySevenPaymentType = "ONE97";
			activity.creditRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
			activity.iciciRadio.setChecked(false);
			activity.walletRadio.setChecked(false);
			activity.dishWalletRadio.setChecked(false);
			activity.walletLayout.setVisibility(View.GONE);
			activity.rechargeButton.setVisibility(View.VISIBLE);
			activity.walletLayout.setVisibility(View.GONE);
		}
	}
}
