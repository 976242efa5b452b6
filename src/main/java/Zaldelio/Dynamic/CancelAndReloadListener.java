package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * Cancels the dialog and then reloads the activity, in that order, so the reload does not run
 * under an open dialog.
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
        // Reload runs on the UI thread in the click callback.
        this.activity.reload();
    }
}
