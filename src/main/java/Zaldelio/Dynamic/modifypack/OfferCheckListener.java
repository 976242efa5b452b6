/*
 * Keeps the amount field in step with the offer checkbox. Checking the box with an offer selected
 * puts the rounded offerAmount in the field, locks it and sets offerType to 1. Clearing it puts
 * back the rounded existingAmount, unlocks the field, sets offerType to 0 and clears both offer
 * flags. With no offer selected, the change is refused with a message.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class OfferCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;

	OfferCheckListener(InstantRechargePaymentFragment instantRechargePaymentFragment) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (instantRechargePaymentFragment.selectedFirstOffer == 0 && instantRechargePaymentFragment.selectedSecondOffer == 0) {
			instantRechargePaymentFragment.activity.showMessage("Please select any one offer.");
			instantRechargePaymentFragment.offerCheckBox.setChecked(false);
			return;
		}
		if (isChecked) {
			// setText runs AmountTextWatcher first, so the GONE set afterwards decides the
			// monthly-price label. An offerAmount of 199.4, for example, puts "199" in the field.
			instantRechargePaymentFragment.amountInput.setText("" + Math.round(Double.parseDouble("" + instantRechargePaymentFragment.offerAmount)));
			instantRechargePaymentFragment.offerType = 1;
			instantRechargePaymentFragment.monthlyPrice.setVisibility(View.GONE);
			instantRechargePaymentFragment.amountInput.setEnabled(false);
		} else {
			// An existingAmount of 299.6 restores "300", which the watcher also matches, so the
			// label shows either way.
			instantRechargePaymentFragment.amountInput.setText("" + Math.round(Double.parseDouble("" + instantRechargePaymentFragment.existingAmount)));
			instantRechargePaymentFragment.offerType = 0;
			instantRechargePaymentFragment.monthlyPrice.setVisibility(View.VISIBLE);
			instantRechargePaymentFragment.amountInput.setEnabled(true);
			instantRechargePaymentFragment.selectedFirstOffer = 0;
			instantRechargePaymentFragment.selectedSecondOffer = 0;
		}
	}
}
