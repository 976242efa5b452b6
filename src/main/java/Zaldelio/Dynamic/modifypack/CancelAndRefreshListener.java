/*
 * Dialog button handler that cancels the dialog and then calls the owning fragment's
 * submitPayment.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class CancelAndRefreshListener implements DialogInterface.OnClickListener {
    final ModifyPackFragment owner;

    CancelAndRefreshListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.submitPayment();
    }
}
