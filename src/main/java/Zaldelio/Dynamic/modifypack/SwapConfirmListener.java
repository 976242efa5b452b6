/*
 * Handles the confirm button of the swap summary by writing the payment mode straight into the
 * task's fragment: it sets its EMI flag and the visibility of its payment layout, and for some
 * cases the recharge button label.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.DialogInterface;
import android.view.View;

/**
 * Runs when the user accepts the swap summary; its rules must stay in step with the non-summary
 * branch of ModifyPackSwapTask.onPostExecute.
 */
class SwapConfirmListener implements DialogInterface.OnClickListener {
    final ModifyPackSwapTask outerTask;

    private final PackageSwap swap;

    SwapConfirmListener(ModifyPackSwapTask aThis, PackageSwap swap) {
        this.outerTask = aThis;
        this.swap = swap;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        dialog.dismiss();
        // Same conditions as ModifyPackSwapTask: status "1" and crCode not "FTR".
        if (swap.getStatus() != null && swap.getStatus().equalsIgnoreCase("1") && !outerTask.fragment.crCode.equalsIgnoreCase("FTR")) {
            // UPGRADE always shows the channel list; the payment layout then depends on the global
            // counter, the offer type and the base price.
            if (outerTask.fragment.rechargeType.equalsIgnoreCase("UPGRADE")) {
                outerTask.fragment.channelListView.setVisibility(View.VISIBLE);
                // When the global counter equals 1, EMI is selected and the payment options are
                // shown whatever the price.
                if (AppConfig.stateCounter2 == 1) {
                    outerTask.fragment.emiSelected = true;
                    outerTask.fragment.paymentLayout.setVisibility(View.VISIBLE);

                } else {
                    if (outerTask.fragment.rechargeOfferType.equalsIgnoreCase("L")) {
                        outerTask.fragment.emiSelected = true;
                        outerTask.fragment.paymentLayout.setVisibility(View.VISIBLE);
                    } else if (outerTask.fragment.basePriceFloat >= 50.0F && outerTask.fragment.emiInstalmentCount == 0) {
                        outerTask.fragment.emiSelected = false;
                        outerTask.fragment.paymentLayout.setVisibility(View.GONE);
                        outerTask.fragment.rechargeButton.setText("Submit");
                    } else {
                        outerTask.fragment.emiSelected = true;
                        outerTask.fragment.paymentLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (outerTask.fragment.rechargeType.equalsIgnoreCase("DOWNGRADE")) {
                // DOWNGRADE only relabels the button and leaves the EMI flag and layout as they
                // were.
                outerTask.fragment.rechargeButton.setText("Downgrade");
            }

        } else {
            // A failed or absent status, or an "FTR" crCode, turns EMI off and hides the payment
            // options.
            outerTask.fragment.emiSelected = false;
            outerTask.fragment.paymentLayout.setVisibility(View.GONE);
            outerTask.fragment.rechargeButton.setText("Submit");

        }

    }

}
