/*
 * Ok handler for the error dialog that ConfirmationTask shows when fetching confirmations fails.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;
import android.view.View;

class DismissOkListener implements DialogInterface.OnClickListener {
    final ConfirmationTask task;

    DismissOkListener(ConfirmationTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // Hides the progress box that onPreExecute showed, since the failure branch leaves it
        // visible.
        task.fragment.loadProgressBox.setVisibility(View.GONE);
    }

}
