/*
 * Positive-button handler for the LoginTask error alert; it only cancels the dialog and leaves the
 * login screen unchanged.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    final LoginTask task;

    LoginDialogCancelListener(LoginTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
