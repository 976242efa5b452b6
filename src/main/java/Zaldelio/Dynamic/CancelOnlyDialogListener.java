/*
 * Button handler that just cancels the dialog for any button; the stored BaseNavigationActivity
 * reference isn't read here.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class CancelOnlyDialogListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity activity;

    CancelOnlyDialogListener(BaseNavigationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
