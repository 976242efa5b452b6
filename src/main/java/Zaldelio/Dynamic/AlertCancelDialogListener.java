/*
 * Dialog button handler for a GenActionBarActivity that cancels the dialog and does nothing else,
 * whichever button was pressed.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class AlertCancelDialogListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    AlertCancelDialogListener(GenActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
