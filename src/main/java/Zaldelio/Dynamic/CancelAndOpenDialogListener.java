package Zaldelio.Dynamic;

import android.content.DialogInterface;

class CancelAndOpenDialogListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity activity;

    CancelAndOpenDialogListener(BaseNavigationActivity activity) {
        this.activity=activity;
    }

    /**
     * Closes the dialog and then runs logout, the same as the refresh variant.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.logout();
    }
}
