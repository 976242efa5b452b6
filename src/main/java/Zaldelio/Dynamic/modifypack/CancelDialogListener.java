/*
 * Dialog button handler that only cancels the dialog. The stored fragment reference is never used
 * by the click.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class CancelDialogListener implements
        DialogInterface.OnClickListener {
    final ModifyPackFragment owner;

    CancelDialogListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
