package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Selecting net banking sets its payment codes and clears the other options.
 */
class NetBankingCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ModifySelPackDetailsFragment activity;

	NetBankingCheckedListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	/**
	 * Only the checked state acts, so unchecks triggered by sibling listeners are ignored.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.defaultPaymentType = "NB";
			activity.threeDPaymentType = "USRPWD";
			activity.oneNinetySevenPaymentType = "ONE97";
			activity.debitRadio.setChecked(false);
			activity.creditRadio.setChecked(false);
			activity.iciciRadio.setChecked(false);
			activity.walletRadio.setChecked(false);
			activity.dishWalletRadio.setChecked(false);
			activity.walletLayout.setVisibility(View.GONE);
			activity.rechargeButton.setVisibility(View.VISIBLE);
		}
	}
}
