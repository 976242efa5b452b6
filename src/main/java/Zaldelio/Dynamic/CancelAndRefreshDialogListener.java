/*
 * Button handler for BaseNavigationActivity dialogs that ignores which button fired; the cancel
 * runs before logout, so the dialog is already closing when logout starts.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class CancelAndRefreshDialogListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity activity;

    CancelAndRefreshDialogListener(BaseNavigationActivity activity) {
        this.activity=activity;
    }

    /**
     * Closes the dialog first, then logs out.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.logout();
    }
}
