/*
 * Dialog button handler that cancels the dialog, then hides the progress box on the
 * ConfirmationTask's fragment so the loading overlay goes away.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;
import android.view.View;

class HideViewClickListener implements DialogInterface.OnClickListener {
    final ConfirmationTask owner ;
    HideViewClickListener(ConfirmationTask confirmationtask)
    {
        owner = confirmationtask;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        owner.fragment.loadProgressBox.setVisibility(View.GONE);
    }

}
