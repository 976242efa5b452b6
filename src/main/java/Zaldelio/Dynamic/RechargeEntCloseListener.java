/*
 * Close button handler for RechargeEntAddAlacarteActivity: every click calls finish on that
 * activity and does nothing else.
 */
package Zaldelio.Dynamic;

import android.view.View;

class RechargeEntCloseListener implements View.OnClickListener {
        final RechargeEntAddAlacarteActivity activity;

        RechargeEntCloseListener(RechargeEntAddAlacarteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
