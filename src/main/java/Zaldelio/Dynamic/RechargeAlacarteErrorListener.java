/*
 * OK handler of RechargeAlacartePackageTask's error dialog. It cancels the dialog and then
 * finishes the RechargeAddAlacarteActivity, so a failed package lookup ends that screen.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class RechargeAlacarteErrorListener implements DialogInterface.OnClickListener {
        final RechargeAlacartePackageTask task;

        RechargeAlacarteErrorListener(RechargeAlacartePackageTask task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            task.activity.finish();
        }
    }
