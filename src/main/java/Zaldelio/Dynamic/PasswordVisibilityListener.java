/*
 * Switches the old, new and confirm password fields together between two input types as the
 * checkbox changes: 128 while checked and 129 while unchecked. All three fields therefore always
 * share one display mode.
 */
package Zaldelio.Dynamic;

import android.widget.CompoundButton;

class PasswordVisibilityListener
        implements CompoundButton.OnCheckedChangeListener {

    final ChangePasswordActivity activity;

    PasswordVisibilityListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
        if (paramBoolean) {
            this.activity.oldPasswordField.setInputType(128);
            this.activity.newPasswordField.setInputType(128);
            this.activity.confirmPasswordField.setInputType(128);
        }
        else {
            this.activity.oldPasswordField.setInputType(129);
            this.activity.newPasswordField.setInputType(129);
            this.activity.confirmPasswordField.setInputType(129);
        }
    }
}
