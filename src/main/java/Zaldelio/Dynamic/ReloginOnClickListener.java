/*
 * Ok of the password-changed dialog: clears the session and sends the user back to the login
 * screen.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.DialogInterface;
import android.content.Intent;

class ReloginOnClickListener
        implements DialogInterface.OnClickListener {

    final PasswordChangeTask task;

    ReloginOnClickListener(PasswordChangeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
        // The static session values and the stored prefs are cleared before navigating, so no
        // subscriber data is left for the next screen to read. FLAG_ACTIVITY_CLEAR_TOP removes any
        // activities above an existing LoginActivity in the task, and finish closes this screen.
        AppConfig.vcNo = "";
        AppConfig.subscriberName = "";
        AppConfig.mobileNo = "";
        task.activity.clearSubscriberPrefs();
        task.activity.
                navigateToWithFlags(task.activity, LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        task.activity.finish();

    }
}
