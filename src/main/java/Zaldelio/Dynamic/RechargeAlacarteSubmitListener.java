/*
 * Submit handler that reads the adapter's selection summary into the activity and continues to
 * payment with goToPayment(false).
 */
package Zaldelio.Dynamic;

import android.view.View;

class RechargeAlacarteSubmitListener implements View.OnClickListener {
        final RechargeAddAlacarteActivity activity;

        RechargeAlacarteSubmitListener(RechargeAddAlacarteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.adapter == null) {
                return;
            }
            String[] result = activity.adapter.getSelectedSummary();
            // Element 0 is stored as the package list text; element 1 must parse as an integer for
            // extraCount.
            activity.alacartePackList = result[0];
            activity.extraCount = Integer.parseInt(result[1]);
            activity.goToPayment(false);
        }
    }
