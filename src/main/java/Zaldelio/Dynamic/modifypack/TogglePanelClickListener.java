/*
 * Closes a dialog after setting the go button to match the wallet panel: hidden while the panel is
 * visible, shown otherwise.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class TogglePanelClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final InstantRechargePaymentFragment fragment;

    TogglePanelClickListener(InstantRechargePaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // GONE and INVISIBLE both count as not visible, so either one shows the button.
        if (fragment.walletLayout.getVisibility() == View.VISIBLE) {
            fragment.goButton.setVisibility(View.GONE);
        } else {
            fragment.goButton.setVisibility(View.VISIBLE);
        }
        dialog.cancel();
    }
}
