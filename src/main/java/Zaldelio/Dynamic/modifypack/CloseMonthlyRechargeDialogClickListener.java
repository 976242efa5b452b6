/*
 * Cancels the monthly recharge dialog passed in by showMonthlyRechargeDialog, which keeps that
 * dialog in a local variable rather than in the fragment's dialog field.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class CloseMonthlyRechargeDialogClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;
    private final Dialog dialog;

    CloseMonthlyRechargeDialogClickListener(ManageAccountFragment manageaccountfragment, Dialog dialog1)
    {
        fragment = manageaccountfragment;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        dialog.cancel();
    }
}
