/*
 * Dialog button handler for the navigation activity that cancels the dialog it is attached to and
 * does nothing more, so the user stays on the current screen.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class DismissOnClickListener
        implements DialogInterface.OnClickListener {

    final BaseNavigationActivity_ITZ activity;
    DismissOnClickListener(BaseNavigationActivity_ITZ paramBaseNavigationActivity_ITZ) {
        this.activity = paramBaseNavigationActivity_ITZ;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }
}
