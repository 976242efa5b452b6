/*
 * OK button of the subscriber-load error dialog. It cancels the dialog and finishes the
 * MyacInfoActivity2 that owns the task, closing that screen.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class MyacInfo2SubscriberErrorListener implements DialogInterface.OnClickListener {

        final MyacInfo2SubscriberLoadTask task;

        MyacInfo2SubscriberErrorListener(MyacInfo2SubscriberLoadTask task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            task.activity.finish();
        }
    }
