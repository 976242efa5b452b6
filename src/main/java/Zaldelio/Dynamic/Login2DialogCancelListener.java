/*
 * Positive-button handler for the Login2Task error alert; it only cancels the dialog and leaves
 * the login screen as it was.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class Login2DialogCancelListener implements DialogInterface.OnClickListener {
    final Login2Task task;

    Login2DialogCancelListener(Login2Task task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
