/*
 * Dialog button handler that cancels its dialog and takes no further action, leaving the
 * activity's state as it was.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class DialogCancelListener
        implements DialogInterface.OnClickListener {

    final BaseNavigationActivity_ITZ activity;

    DialogCancelListener(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }
}
