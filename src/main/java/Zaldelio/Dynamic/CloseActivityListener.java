/*
 * Dialog button handler that cancels the dialog and then finishes the owning activity, so
 * confirming the dialog also leaves the screen.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class CloseActivityListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    CloseActivityListener(GenActionBarActivity genActionBarActivity) {
        activity = genActionBarActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
