/*
 * Button handler for a GenActionBarActivity dialog; any press cancels the dialog, ignoring which
 * button was used.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class MessageDismissDialogListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    MessageDismissDialogListener(GenActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
