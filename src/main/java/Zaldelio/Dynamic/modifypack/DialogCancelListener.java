/*
 * Closes the dialog whose button was pressed by cancelling it, so any cancel listener set on that
 * dialog also runs.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final InstantRechargePaymentFragment fragment;
    DialogCancelListener(InstantRechargePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
