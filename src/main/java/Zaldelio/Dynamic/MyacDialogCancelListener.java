/*
 * Positive-button handler for dialogs shown on MyacInfoActivity; it only cancels the dialog and
 * changes nothing else.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class MyacDialogCancelListener implements DialogInterface.OnClickListener {
    final MyacInfoActivity activity;

    MyacDialogCancelListener(MyacInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
