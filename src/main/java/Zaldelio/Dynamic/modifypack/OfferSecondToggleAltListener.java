/*
 * Toggles selection of the second offer, the one at index 1 of the offers list, on the payment
 * fragment. The fragment's two selection flags, highlight colours, offer amount, offer type and
 * amount field are updated together. ConfirmationTask later reads the flags to decide whether to
 * show its retry warning.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

class OfferSecondToggleAltListener implements View.OnClickListener {
    final InstantRechargePaymentFragment fragment;
    private final ArrayList offers;

    OfferSecondToggleAltListener(InstantRechargePaymentFragment fragment, ArrayList offers) {
        this.fragment = fragment;
        this.offers = offers;
    }

    @Override
    public void onClick(View view) {
        // Selecting clears the first flag, so at most one offer is marked. A press while the first
        // offer is selected still switches straight to the second.
        if (fragment.selectedSecondOffer == 0) {
            fragment.selectedFirstOffer = 0;
            fragment.selectedSecondOffer = 1;
            fragment.offerSelectionSecondLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
            fragment.offerSelectionFirstLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The list must hold at least two offers or get(1) throws. The rounded price is shown
            // and the field is locked so the amount cannot be edited.
            fragment.offerAmount = ((OfferOnlyforU) offers.get(1)).getOfferPrice();
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.offerAmount)));
            fragment.offerType = 1;
            fragment.monthlyPrice.setVisibility(View.GONE);
            fragment.amountInput.setEnabled(false);
        } else {
            // Deselecting restores the rounded existing amount and unlocks the field; for example,
            // 349.6 shows as 350.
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
