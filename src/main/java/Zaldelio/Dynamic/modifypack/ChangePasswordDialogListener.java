package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.LoginActivity2;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Clears the saved login and returns to the login screen when the OK button
 * of the result dialog is pressed.
 * 
 * */
class ChangePasswordDialogListener implements DialogInterface.OnClickListener {

	final ChangePasswordTask owner;

	ChangePasswordDialogListener(ChangePasswordTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Clears the in-memory credentials and saved prefs before navigating, so the login screen
		// starts empty.
		dialog.cancel();
		AppConfig.loginUserId = "";
		AppConfig.loginPassword = "";
		AppConfig.loginSessionId = "";

		owner.activity.activity.clearSubscriberPrefs();
		// CLEAR_TOP with SINGLE_TOP reuses an existing login activity and drops the screens above
		// it.
		owner.activity.activity.navigateToWithFlags(
				owner.activity.activity, LoginActivity2.class,
				Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}
}
