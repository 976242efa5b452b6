/*
 * Checks the change-password form and, if the check passes, starts a background task: a password
 * change for a returning user or a registration on first use.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.UserRegistration;

import android.view.View;

class ChangePasswordClickListener
        implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        String hashNewpassword = "";
        // For a returning user the new password goes through hashString, and on first use it goes
        // through formatMobileNumber. In both cases an empty return means the check passed.
        boolean isValidUser = !this.activity.isFirstTime;
        if (isValidUser) {
            hashNewpassword = this.activity.hashString(this.activity.newPasswordField.getText().toString().trim());
        } else {
            hashNewpassword = this.activity.formatMobileNumber(this.activity.newPasswordField.getText().toString().trim());
        }
        // a non-empty result is a validation message for the user
        if (!hashNewpassword.equalsIgnoreCase("")) {
            this.activity.showMessage(hashNewpassword);
        }
        else {
            if ((this.activity.isServerReachable()) && (!this.activity.isFirstTime)) {
                PasswordChangeTask localPasswordChangeTask = new PasswordChangeTask(this.activity);
                String[] arrayOfString = new String[2];
                // The order matters because PasswordChangeTask reads index 0 as the old password
                // and index 1 as the new one.
                arrayOfString[0] = this.activity.oldPasswordField.getText().toString().trim();
                arrayOfString[1] = this.activity.newPasswordField.getText().toString().trim();
                localPasswordChangeTask.execute(arrayOfString);
            } else if ((this.activity.isServerReachable()) && (this.activity.isFirstTime)) {
                // The empty array is never read, because RegistrationTask takes its data from the
                // activity's registration field.
                new RegistrationTask(this.activity).execute(new UserRegistration[0]);
            } else {
                // Reached whenever the server is unreachable, whatever the value of isFirstTime.
                this.activity.showMessage(this.activity.getResources().getString(R.string.net_prob_msg));
            }
        }
    }
}
