/*
 * Opens the edit RMN/email popup with "M", which makes showEditRmnDialog focus the mobile number
 * field first.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class EditMobileClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;

    EditMobileClickListener(ManageAccountFragment manageaccountfragment)
    {
        fragment = manageaccountfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.showEditRmnDialog("M");
    }
}
