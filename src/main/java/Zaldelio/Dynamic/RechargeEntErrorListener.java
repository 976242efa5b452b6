/*
 * OK handler of RechargeEntPackageTask's error dialog. It cancels the dialog, then finishes
 * RechargeEntAddAlacarteActivity so the screen closes after a failure.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class RechargeEntErrorListener implements DialogInterface.OnClickListener {
        final RechargeEntPackageTask task;

        RechargeEntErrorListener(RechargeEntPackageTask task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            task.activity.finish();
        }
    }
