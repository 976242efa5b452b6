/*
 * When its radio becomes checked, unchecks the offer radio and puts the rounded existing amount
 * back into the amount field.
 */
package Zaldelio.Dynamic.modifypack;

import android.widget.CompoundButton;

class PlanCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InstantRechargePaymentFragment fragment;

    PlanCheckedListener(InstantRechargePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            fragment.availOfferRadio.setChecked(false);
            // Rounding goes through the string form, so 149.5 becomes 150; a non-numeric value
            // throws NumberFormatException.
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.existingAmount)));
        }
    }
}
