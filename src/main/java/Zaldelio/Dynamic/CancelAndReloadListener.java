package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * "Yes" of the logout dialog: cancels the dialog and then logs out, in that order, so the logout
 * does not run under an open dialog.
 */
class CancelAndReloadListener
        implements DialogInterface.OnClickListener {

    final BaseNavigationActivity_ITZ activity;

    CancelAndReloadListener(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        // Logout runs on the UI thread in the click callback.
        this.activity.logout();
    }
}
