/*
 * Handles the go button. If neither offer flag is set while the offers panel is visible, it shows
 * the offer prompt with both descriptions. Otherwise it calls startRecharge with the payment
 * fields chosen so far, which default to debit card.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RechargeGoClickListener implements View.OnClickListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;

	RechargeGoClickListener(
			InstantRechargePaymentFragment instantRechargePaymentFragment) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
	}

	@Override
	public void onClick(View v) {
		if (instantRechargePaymentFragment.selectedFirstOffer == 0 && instantRechargePaymentFragment.selectedSecondOffer == 0 && instantRechargePaymentFragment.onlyForYouLayout.getVisibility() == View.VISIBLE) {
			instantRechargePaymentFragment.showAlertDialog(instantRechargePaymentFragment.firstOfferText, instantRechargePaymentFragment.secondOfferText);
			return;
		}
		instantRechargePaymentFragment.startRecharge();
	}
}
