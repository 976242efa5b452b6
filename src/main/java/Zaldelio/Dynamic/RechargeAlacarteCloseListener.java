/*
 * Close button handler for RechargeAddAlacarteActivity; any click simply finishes the activity,
 * and no result is set.
 */
package Zaldelio.Dynamic;

import android.view.View;

class RechargeAlacarteCloseListener implements View.OnClickListener {
        final RechargeAddAlacarteActivity activity;

        RechargeAlacarteCloseListener(RechargeAddAlacarteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
