/*
 * Handles the save button. The trimmed new password goes through validateNewPassword, and any
 * message is shown. Otherwise, if the server is reachable, ChangePasswordTask starts with the
 * trimmed old and new passwords in that order, matching params[0] and params[1].
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.view.View;

/**
 * Validates the entered passwords and starts the change password request
 * 
 * */
class SaveClickListener implements View.OnClickListener {

	final ChangePasswordFragment activity;

	SaveClickListener(ChangePasswordFragment activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View view) {

		String msg = activity
				.validateNewPassword(activity.newPasswordText
						.getText().toString().trim());
		if (!msg.equalsIgnoreCase("")) {
			activity.activity.showMessage(msg);
		} else {
			if (activity.activity.isServerReachable()) {
				new ChangePasswordTask(activity)
						.execute(
								activity.oldPasswordText
										.getText().toString()
										.trim(),
								activity.newPasswordText
										.getText().toString()
										.trim());
			} else
				activity.activity.showMessage(activity.activity
						.getResources().getString(
								R.string.net_prob_msg));
		}
	}
}
