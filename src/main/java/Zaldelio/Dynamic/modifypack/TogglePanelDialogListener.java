/*
 * Sets the fragment's go button opposite to the wallet panel and then cancels its dialog, so the
 * button and the panel are not both visible afterwards.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class TogglePanelDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    final InstantRechargePaymentFragment fragment;

    TogglePanelDialogListener(InstantRechargePaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE hides the button; a panel that is INVISIBLE or GONE leaves it shown.
        if (fragment.walletLayout.getVisibility() == View.VISIBLE) {
            fragment.goButton.setVisibility(View.GONE);
        } else
            fragment.goButton.setVisibility(View.VISIBLE);
        dialog.cancel();
    }
}
