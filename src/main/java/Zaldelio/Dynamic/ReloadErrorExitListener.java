/*
 * Same as the load variant but for the reload task: cancel the dialog, then finish the task's
 * activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class ReloadErrorExitListener implements DialogInterface.OnClickListener {
    final SubscriberReloadTask task;

    ReloadErrorExitListener(SubscriberReloadTask task) {
        this.task=task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        task.activity.finish();
    }
}
