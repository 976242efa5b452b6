/*
 * Closes the base pack price dialog and zeroes the fragment's parentPrice and childPrice, which
 * showBasePackPriceDialog also zeroes before summing them again on each open.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class DismissBasePackPriceClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;
    private final Dialog dialog;

    DismissBasePackPriceClickListener(ManageAccountFragment manageaccountfragment, Dialog dialog1)
    {
        fragment = manageaccountfragment;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        dialog.cancel();
		fragment.parentPrice = 0;
		fragment.childPrice = 0;

    }
}
