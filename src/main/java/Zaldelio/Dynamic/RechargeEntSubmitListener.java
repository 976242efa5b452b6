/*
 * Submit handler that copies the adapter's selection summary into RechargeEntAddAlacarteActivity
 * and moves on with goToPayment(false).
 */
package Zaldelio.Dynamic;

import android.view.View;

class RechargeEntSubmitListener implements View.OnClickListener {
        final RechargeEntAddAlacarteActivity activity;

        RechargeEntSubmitListener(final RechargeEntAddAlacarteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Until an adapter exists, the click is ignored.
            if (activity.adapter == null) {
                return;
            }
            String[] result = activity.adapter.getSelectedSummary();
            // result[1] must be an integer string; for example "2" sets countEntPack to 2, and a
            // non-numeric value throws NumberFormatException.
            activity.countEntPack = Integer.parseInt(result[1]);
            activity.entAlacartePackList = result[0];
            int additionalPackageAmount = 0;
            if (activity.adapter != null) {
                additionalPackageAmount = activity.adapter.sumSelectedAmount();
            }
            additionalPackageAmount += activity.totalAmount;
            activity.goToPayment(false);
        }
    }
