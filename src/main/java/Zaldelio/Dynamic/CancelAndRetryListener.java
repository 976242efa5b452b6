package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * Cancels the dialog first and then reloads the activity, as a retry after a failed load.
 */
class CancelAndRetryListener
        implements DialogInterface.OnClickListener {

    final BaseNavigationActivity_ITZ activity;

    CancelAndRetryListener(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        // The reload happens every time, whichever button this listener is attached to.
        this.activity.reload();
    }
}
