/*
 * Sets the payment fields for a PPI wallet payment on the "ONE97" gateway when its icon is
 * clicked, and clears the card, net-banking and ICICI radios. It then raises the offer prompt when
 * no offer is selected and the offers panel is visible, and otherwise calls startRecharge. Since
 * the fields are set first, continuing from the prompt pays by PPI. No subscriber lookup is done
 * here.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class PpiClickListener implements View.OnClickListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;

	PpiClickListener(
			InstantRechargePaymentFragment instantRechargePaymentFragment) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
	}

	@Override
	public void onClick(View v) {
		instantRechargePaymentFragment.paymentType = "PPI";
		instantRechargePaymentFragment.paymentAuth = "USRPWD";
		instantRechargePaymentFragment.paymentGatewayName = "ONE97";
		instantRechargePaymentFragment.debitRadio.setChecked(false);
		instantRechargePaymentFragment.creditRadio.setChecked(false);
		instantRechargePaymentFragment.netbankingRadio.setChecked(false);
		instantRechargePaymentFragment.iciciRadio.setChecked(false);
		if (instantRechargePaymentFragment.selectedFirstOffer == 0 && instantRechargePaymentFragment.selectedSecondOffer == 0 && instantRechargePaymentFragment.onlyForYouLayout.getVisibility() == View.VISIBLE) {
			instantRechargePaymentFragment.showAlertDialog(instantRechargePaymentFragment.firstOfferText, instantRechargePaymentFragment.secondOfferText);
			return;
		}
		instantRechargePaymentFragment.startRecharge();
	}
}
