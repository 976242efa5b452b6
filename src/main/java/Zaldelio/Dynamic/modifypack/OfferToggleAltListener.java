/*
 * Toggles the first offer (index 0 of the offers list) on the payment fragment. Each click either
 * marks it, copying its price into a locked amount field, or clears every offer and restores the
 * existing amount. The two selection flags it writes are what ConfirmationTask checks before
 * showing its retry warning.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

class OfferToggleAltListener implements View.OnClickListener {
    final InstantRechargePaymentFragment fragment;
    private final ArrayList offers;

    OfferToggleAltListener(InstantRechargePaymentFragment fragment, ArrayList offers) {
        this.fragment = fragment;
        this.offers = offers;
    }

    @Override
    public void onClick(View view) {
        // Marking the first offer resets the second flag, so switching from the second offer to
        // the first takes one click.
        if (fragment.selectedFirstOffer == 0) {
            fragment.selectedFirstOffer = 1;
            fragment.selectedSecondOffer = 0;
            fragment.offerSelectionFirstLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
            fragment.offerSelectionSecondLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // An empty offers list makes get(0) throw. The price is rounded, so 199.4 shows as
            // 199.
            fragment.offerAmount = ((OfferOnlyforU) offers.get(0)).getOfferPrice();
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.offerAmount)));
            fragment.offerType = 1;
            fragment.monthlyPrice.setVisibility(View.GONE);
            fragment.amountInput.setEnabled(false);
        } else {
            // The unselect branch clears both flags and highlights, sets offerType back to 0 and
            // re-enables typing.
            fragment.selectedFirstOffer = 0;
            fragment.selectedSecondOffer = 0;
            fragment.offerSelectionFirstLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            fragment.offerSelectionSecondLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.existingAmount)));
            fragment.offerType = 0;
            fragment.monthlyPrice.setVisibility(View.VISIBLE);
            fragment.amountInput.setEnabled(true);
        }
    }
}
