/*
 * Dialog button handler that makes the fragment's go button visible and then cancels the dialog,
 * whichever payment panel is showing.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final InstantRechargePaymentFragment fragment;

    ShowPanelClickListener(InstantRechargePaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        fragment.goButton.setVisibility(View.VISIBLE);
        dialog.cancel();
    }
}
