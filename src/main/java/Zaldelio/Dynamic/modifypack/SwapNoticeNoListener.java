/*
 * Handles No on the swap notice by closing the dialog and popping the activity's fragment back
 * stack, which leaves the payment screen.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class SwapNoticeNoListener implements DialogInterface.OnClickListener {
    final SwapListTask task;

    SwapNoticeNoListener(SwapListTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        task.fragment.activity.getFragmentManager().popBackStack();
    }
}
