/*
 * Dialog button handler that cancels the dialog it is attached to and does nothing else with the
 * activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class AddChannelCancelListener implements DialogInterface.OnClickListener {
    final AddChannelActivity activity;

    AddChannelCancelListener(AddChannelActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
