/*
 * OK handler for the subscriber-load error alert: cancels the dialog, then finishes the activity
 * held by the task, closing that screen.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class SubscriberErrorExitListener implements DialogInterface.OnClickListener {
    final SubscriberLoadTask task;

    SubscriberErrorExitListener(SubscriberLoadTask task) {
        this.task=task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        task.activity.finish();
    }
}
