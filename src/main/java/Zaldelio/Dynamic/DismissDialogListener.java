/*
 * Dialog button handler for BaseNavigationActivity that cancels the dialog, whatever the button,
 * and does nothing else.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity activity;

    DismissDialogListener(BaseNavigationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
