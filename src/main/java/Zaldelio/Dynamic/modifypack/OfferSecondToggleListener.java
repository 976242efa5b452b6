/*
 * Click handler that selects or clears the second offer (list index 1) for the payment fragment.
 * It keeps the fragment's selection flags, highlight, amount field and offer type in step.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

class OfferSecondToggleListener implements View.OnClickListener {
    final InstantRechargePaymentFragment fragment;
    private final ArrayList offers;

    OfferSecondToggleListener(InstantRechargePaymentFragment fragment, ArrayList offers) {
        this.fragment = fragment;
        this.offers = offers;
    }

    @Override
    public void onClick(View view) {
        // When the second offer is unselected, it is marked and the first is cleared, so the two
        // flags never both hold 1 after a click here.
        if (fragment.selectedSecondOffer == 0) {
            fragment.selectedFirstOffer = 0;
            fragment.selectedSecondOffer = 1;
            fragment.offerSelectionSecondLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
            fragment.offerSelectionFirstLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Needs a second element in the offers list. offerType becomes 1 and the monthly price
            // is hidden, while the offer's rounded price fills the locked field.
            fragment.offerAmount = ((OfferOnlyforU) offers.get(1)).getOfferPrice();
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.offerAmount)));
            fragment.offerType = 1;
            fragment.monthlyPrice.setVisibility(View.GONE);
            fragment.amountInput.setEnabled(false);
        } else {
            // Otherwise both flags drop to 0 and both rows turn white. The rounded existingAmount
            // returns to an editable field with offerType 0.
            fragment.selectedFirstOffer = 0;
            fragment.selectedSecondOffer = 0;
            fragment.offerSelectionSecondLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            fragment.offerSelectionFirstLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.existingAmount)));
            fragment.offerType = 0;
            fragment.monthlyPrice.setVisibility(View.VISIBLE);
            fragment.amountInput.setEnabled(true);
        }
    }
}
