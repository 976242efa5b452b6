/*
 * Same behavior as CrCancelAndOpenDialogListener: any button on a BaseNavigationActivity_CR6744
 * dialog cancels it, then calls the activity's logout.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class CrCancelAndRefreshDialogListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity_CR6744 activity;

    CrCancelAndRefreshDialogListener(BaseNavigationActivity_CR6744 activity) {
        this.activity=activity;
    }

    /**
     * Closes the dialog, then logs out.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.logout();
    }
}
