/*
 * Button handler for a custom dialog that closes the dialog and then asks the fragment to start
 * its recharge again.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class DismissAndReloadListener implements View.OnClickListener {
    private final Dialog dialog;
    final InstantRechargePaymentFragment fragment;

    DismissAndReloadListener(InstantRechargePaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelling first keeps the dialog from staying over whatever startRecharge shows.
        dialog.cancel();
        fragment.startRecharge();
    }
}
