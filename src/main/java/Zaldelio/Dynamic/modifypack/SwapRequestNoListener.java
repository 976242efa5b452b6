/*
 * Handles No on the swap request dialog by closing it without opening the recharge confirmation.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class SwapRequestNoListener implements DialogInterface.OnClickListener {
    final PackageSwapTask task;

    SwapRequestNoListener(PackageSwapTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
