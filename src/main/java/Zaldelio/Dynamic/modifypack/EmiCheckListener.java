/*
 * Handles the first-time EMI checkbox on the owning fragment. Checking it shows the installment
 * row, fills the payment amount with basePackPrice divided by 4 plus emiTotalAdjust, and marks the
 * pack as FIRST_TIME_EMI. Unchecking hides the row, restores roundedTotal and clears the mark.
 * Either branch may then reveal the channel list and payment layout, but neither hides them again.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CheckBox;

class EmiCheckListener implements View.OnClickListener {
    final ModifyPackFragment owner;

    EmiCheckListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int totalAmnt = 0;
        if (((CheckBox) view).isChecked()) {
            owner.firstInstalmentFlag = 1;
            owner.emiDetailsRow.setVisibility(View.VISIBLE);
            owner.instalmentText.setText("4" + " equal installments" + " of " + "Rs." + owner.basePackPrice / 4 + " each.");
            owner.paymentAmountEdit.setText((owner.basePackPrice / 4 + owner.emiTotalAdjust) + "");

            owner.selectedPackString = "FIRST_TIME_EMI";
            int paymentAmountEdit = 0;
            try {
                // Both texts are parsed as whole numbers. A value such as "250.0" fails here, and
                // the catch resets the payment amount to 0, so the panels stay as they were.
                paymentAmountEdit = Integer.parseInt(owner.paymentAmountEdit.getText().toString().trim());
                totalAmnt = Integer.parseInt(owner.totalPriceText.getText().toString().trim());
            } catch (NumberFormatException e) {
                paymentAmountEdit = 0;
            }
            // In this branch the payment amount, not the total, is compared with basePriceFloat.
            if (paymentAmountEdit > owner.basePriceFloat) {

                owner.emiSelected = true;
                owner.channelListView.setVisibility(View.VISIBLE);
                owner.paymentLayout.setVisibility(View.VISIBLE);

            }
        } else {
            owner.firstInstalmentFlag = 0;
            owner.emiDetailsRow.setVisibility(View.GONE);
            owner.paymentAmountEdit.setText(owner.roundedTotal + "");
            owner.selectedPackString = "";

            int paymentAmountEdit = 0;
            try {
                paymentAmountEdit = Integer.parseInt(owner.paymentAmountEdit.getText().toString().trim());
                totalAmnt = Integer.parseInt(owner.totalPriceText.getText().toString().trim());
            } catch (NumberFormatException e) {

            }
            // Here the total text is compared instead. If parsing failed, totalAmnt is still 0 and
            // the panels are left unchanged.
            if (totalAmnt > owner.basePriceFloat) {

                owner.emiSelected = true;
                owner.channelListView.setVisibility(View.VISIBLE);
                owner.paymentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
