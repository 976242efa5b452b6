/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by the given
 * ItzSubscriberLoadTask, closing that screen.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class FinishOnClickListener
        implements DialogInterface.OnClickListener {

    final ItzSubscriberLoadTask task;

    FinishOnClickListener(ItzSubscriberLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        task.activity.finish();
    }
}
