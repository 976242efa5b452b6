/*
 * Handles clicks on the first offer row, index 0 of the offers list. Each click switches the
 * payment fragment between that offer and the plain plan amount.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

class OfferToggleListener implements View.OnClickListener {
    final InstantRechargePaymentFragment fragment;
    private final ArrayList offers;

    OfferToggleListener(InstantRechargePaymentFragment fragment, ArrayList offers) {
        this.fragment = fragment;
        this.offers = offers;
    }

    @Override
    public void onClick(View view) {
        // The first flag decides the branch. The second flag is cleared on selection, which keeps
        // the two offers exclusive.
        if (fragment.selectedFirstOffer == 0) {
            fragment.selectedFirstOffer = 1;
            fragment.selectedSecondOffer = 0;
            fragment.offerSelectionFirstLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
            fragment.offerSelectionSecondLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // offerType 1, a locked amount field and a hidden monthly price mark the offer state.
            // The list must not be empty for get(0).
            fragment.offerAmount = ((OfferOnlyforU) offers.get(0)).getOfferPrice();
            fragment.amountInput.setText("" + Math.round(Double.parseDouble("" + fragment.offerAmount)));
            fragment.offerType = 1;
            fragment.monthlyPrice.setVisibility(View.GONE);
            fragment.amountInput.setEnabled(false);
        } else {
            // Returns to the plan state: flags at 0, white rows and offerType 0. The existing
            // amount is rounded through Math.round, so 299.5 becomes 300.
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
