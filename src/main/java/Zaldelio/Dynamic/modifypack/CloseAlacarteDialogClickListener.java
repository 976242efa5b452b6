/*
 * Cancels the add-on dialog it was built with; showAlacarteDialog keeps that dialog in a local, so
 * it is handed in here rather than read from the fragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class CloseAlacarteDialogClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;
    private final Dialog dialog;

    CloseAlacarteDialogClickListener(ManageAccountFragment manageaccountfragment, Dialog dialog1)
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
