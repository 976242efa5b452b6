/*
 * When its radio becomes checked, unchecks the enter-amount radio and fills the amount field with
 * the offer amount rounded to a whole number.
 */
package Zaldelio.Dynamic.modifypack;

import android.widget.CompoundButton;

class OfferCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InstantRechargePaymentFragment fragment;

    OfferCheckedListener(InstantRechargePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            fragment.enterAmountRadio.setChecked(false);
            // The value goes through its string form and Math.round, so 299.5 becomes 300; a
            // non-numeric value throws NumberFormatException.
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.offerAmount)));
        }
    }
}
