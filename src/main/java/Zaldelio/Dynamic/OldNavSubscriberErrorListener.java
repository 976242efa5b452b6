/*
 * OK handler of OldNavSubscriberTask's error dialog. It cancels the dialog and finishes the
 * navigation activity that started the task.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class OldNavSubscriberErrorListener implements DialogInterface.OnClickListener {
        final OldNavSubscriberTask task;

        OldNavSubscriberErrorListener(OldNavSubscriberTask task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            task.activity.finish();
        }
    }
