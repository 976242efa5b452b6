/*
 * Handles Yes on the swap request dialog by closing it and opening the fragment's recharge
 * confirmation dialog.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class SwapRequestYesListener implements DialogInterface.OnClickListener {
    final PackageSwapTask task;

    SwapRequestYesListener(PackageSwapTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        task.fragment.showConfirmDialog();
    }
}
