/*
 * Switches the input type of the three password fields whenever the show-password box changes.
 */
package Zaldelio.Dynamic.modifypack;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Shows or hides the text of the password fields.
 * 
 * */
class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {

	final ChangePasswordFragment activity;

	ShowPasswordListener(ChangePasswordFragment activity2) {
		this.activity = activity2;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// When checked, each field gets the password variation flag alone, with no input class.
		if (isChecked) {
			activity
					.oldPasswordText
					.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity
					.newPasswordText
					.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity
					.confirmPasswordText
					.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			// When unchecked, TYPE_CLASS_TEXT is combined with TYPE_TEXT_VARIATION_PASSWORD, the
			// standard masked text field.
			activity
					.oldPasswordText
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity
					.newPasswordText
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity
					.confirmPasswordText
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

}
