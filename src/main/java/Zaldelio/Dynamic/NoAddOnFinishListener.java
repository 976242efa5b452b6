/*
 * Button handler for the no-add-on dialog: it cancels the dialog and finishes the task's
 * add-channel activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class NoAddOnFinishListener implements DialogInterface.OnClickListener {
    final AlacarteCategoryLoadTask task;


    NoAddOnFinishListener(AlacarteCategoryLoadTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        task.activity.finish();
    }
}
