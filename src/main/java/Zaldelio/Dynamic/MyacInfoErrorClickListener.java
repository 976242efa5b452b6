/*
 * OK button of MyacInfoLoadTask's error dialog. It cancels the dialog, then finishes the
 * MyacInfoActivity the task was built for.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class MyacInfoErrorClickListener implements DialogInterface.OnClickListener {
        final MyacInfoLoadTask task;

        MyacInfoErrorClickListener(MyacInfoLoadTask task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            task.activity.finish();
        }
    }
