/*
 * Closes the edit RMN/email popup through the fragment's shared dialog field, which
 * showEditRmnDialog sets before it attaches this listener.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class CancelRmnEmailClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;

    CancelRmnEmailClickListener(ManageAccountFragment manageaccountfragment)
    {
        fragment = manageaccountfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.dialog.cancel();
    }
}
