/*
 * Switches the payment fields to Oxigen when its radio becomes checked. It also clears the debit,
 * credit, net-banking and dish wallet radios and hides the wallet layout and the go button. Being
 * unchecked does nothing, so the fields keep whatever the newly checked radio wrote. While the go
 * button is hidden, the card and net-banking radio listeners are the ones that show it again.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class OxigenWalletCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;
	private final Button goButton;

	OxigenWalletCheckListener(InstantRechargePaymentFragment instantRechargePaymentFragment, Button goButton) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
		this.goButton = goButton;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			instantRechargePaymentFragment.paymentType = "OXIGEN";
			instantRechargePaymentFragment.paymentAuth = "USRPWD";
			instantRechargePaymentFragment.paymentGatewayName = "OXIGEN";
			instantRechargePaymentFragment.debitRadio.setChecked(false);
			instantRechargePaymentFragment.creditRadio.setChecked(false);
			instantRechargePaymentFragment.netbankingRadio.setChecked(false);
			instantRechargePaymentFragment.dishWalletRadio.setChecked(false);
			instantRechargePaymentFragment.walletLayout.setVisibility(View.GONE);
			goButton.setVisibility(View.GONE);
		}
	}
}
