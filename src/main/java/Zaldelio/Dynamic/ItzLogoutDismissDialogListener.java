/*
 * Button handler for a BaseNavigationActivity_ITZ dialog; any press only cancels the dialog, with
 * no other action on the activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class ItzLogoutDismissDialogListener
        implements DialogInterface.OnClickListener {

    final BaseNavigationActivity_ITZ activity;

    ItzLogoutDismissDialogListener(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }
}
