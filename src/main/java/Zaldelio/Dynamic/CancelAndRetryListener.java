package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * "Yes" of the shorter drawer's logout dialog: cancels the dialog first and then logs out.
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
        // The logout happens every time, whichever button this listener is attached to.
        this.activity.logout();
    }
}
