/*
 * Opens the edit RMN/email popup with "E", which makes showEditRmnDialog put focus on the email
 * field instead of the mobile field.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class EditEmailClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;

    EditEmailClickListener(ManageAccountFragment manageaccountfragment)
    {
        fragment = manageaccountfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.showEditRmnDialog("E");
    }
}
