/*
 * Dialog button handler that only cancels the dialog and leaves the activity open; the stored
 * activity reference is not read here.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    CancelDialogListener(GenActionBarActivity genActionBarActivity) {
        activity = genActionBarActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
