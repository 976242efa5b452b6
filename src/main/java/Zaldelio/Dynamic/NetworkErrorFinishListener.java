/*
 * Button handler for the category task's error dialog: it cancels the dialog and finishes the
 * add-channel activity held by that task.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class NetworkErrorFinishListener implements DialogInterface.OnClickListener {
    final AlacarteCategoryLoadTask task;

    NetworkErrorFinishListener(AlacarteCategoryLoadTask task) {
        this.task = task;
    }

    public void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
        task.activity.finish();
    }
}
