/*
 * Handles Yes on the swap notice by only closing the dialog, so the rewritten codes and the
 * payment screen stay.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class SwapNoticeYesListener implements DialogInterface.OnClickListener {
    final SwapListTask task;

    SwapNoticeYesListener(SwapListTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
