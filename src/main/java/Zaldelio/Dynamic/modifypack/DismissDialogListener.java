/*
 * Ok button listener for LoadPacksTask's error dialog; a click cancels the dialog and does nothing
 * else.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LoadPacksTask task;

    DismissDialogListener(LoadPacksTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
