/*
 * Dialog button handler that cancels its dialog first, then calls checkout on the owning
 * add-channel activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class AddChannelExitListener implements DialogInterface.OnClickListener {
    final AddChannelActivity activity;

    AddChannelExitListener(AddChannelActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.checkout();
    }
}
