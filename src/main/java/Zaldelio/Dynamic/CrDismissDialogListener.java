/*
 * Any button cancels the dialog and nothing more; which is ignored and the stored activity isn't
 * used.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class CrDismissDialogListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity_CR6744 activity;

    CrDismissDialogListener(BaseNavigationActivity_CR6744 activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
