/*
 * Handles checking the debit-card radio. It sets the fragment's payment fields to "DC", "3D" and
 * "ONE97", unchecks every other payment radio, hides the wallet logos and shows the continue
 * button; unchecking does nothing.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class PaymentTypeCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final ModifyPackFragment fragObj;
	
	PaymentTypeCheckListener(ModifyPackFragment fragObj)
	{
		this.fragObj = fragObj;
	}
	 

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			fragObj.paymentCategory = "DC";
			fragObj.paymentPeriod = "3D";
			fragObj.paymentGateway = "ONE97";
			fragObj.creditRadio.setChecked(false);
			fragObj.netBankingRadio.setChecked(false);
			fragObj.iciciRadio.setChecked(false);
			fragObj.walletRadio.setChecked(false);
			fragObj.dishWalletRadio.setChecked(false);
			fragObj.walletLayout.setVisibility(View.GONE);
			fragObj.rechargeButton.setVisibility(View.VISIBLE);
			fragObj.walletLayout.setVisibility(View.GONE);
		}
	}

}
