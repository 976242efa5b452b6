/*
 * Screen for changing the password. It inflates the form once and wires the show-password checkbox
 * and save button to ShowPasswordListener and SaveClickListener. Those classes and
 * ChangePasswordTask, all in the same package, use its fields and validateNewPassword directly.
 * Saving validates through validateNewPassword, after which ChangePasswordTask calls the service
 * and shows the result. The touch and focus handlers put a tick on the confirm field when it
 * matches the new password.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.PasswordValidator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ChangePasswordFragment extends Fragment implements View.OnFocusChangeListener, View.OnTouchListener {

	/**
	 * Host activity, cast in onCreate; the host must be a BaseNavigationActivity or the cast
	 * throws.
	 */
	BaseNavigationActivity activity;
	EditText oldPasswordText;
	EditText newPasswordText;
	EditText confirmPasswordText;
	private Button saveButton;
	LinearLayout loadProgressBox;
	RelativeLayout mainLayout;

	private CheckBox showPasswordCheckBox;

	private View rootView;
	private Bundle arguments;

	// This method is used for getting resource id for UI views
	private void bindViews(View view) {
		oldPasswordText = (EditText) view.findViewById(R.id.txtOldPassword);
		newPasswordText = (EditText) view.findViewById(R.id.txtNewPassword);
		confirmPasswordText = (EditText) view
				.findViewById(R.id.txtConfirmPassword);
		saveButton = (Button) view.findViewById(R.id.btnSave);
		loadProgressBox = (LinearLayout) view
				.findViewById(R.id.loadProgressBarBox);
		mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
		showPasswordCheckBox = (CheckBox) view
				.findViewById(R.id.checkBoxShowpassword);
		showPasswordCheckBox
				.setOnCheckedChangeListener(new ShowPasswordListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));

	}

	// Returns an error message for the entered passwords, or an empty string if they are acceptable
	final String validateNewPassword(String newPassword) {
		isValidPassword(newPassword);
		// Checks run in a fixed order and only the first failure is reported: an empty old
		// password, a new password shorter than 6, a failed isValidInput check, then a mismatch
		// with the trimmed confirm field. For example, "Abc1!" fails on length before the
		// character rules are tried. An empty result means every check passed, which is what
		// SaveClickListener tests for.
		String checkFlag = "";
		if (oldPasswordText.getText().toString()
				.equalsIgnoreCase(""))
			checkFlag = "Please enter old password.";
		else if (newPassword.length() < 6)
			checkFlag = "Please use a password thats 6 or more in length.";
		else if (!activity.isValidInput(newPassword))
			checkFlag = "Please use 1 special character, 1 number and 1 capital letter.";
		else if (!newPassword.trim().equals(
				confirmPasswordText.getText().toString().trim()))
			checkFlag = "Passwords don't match. Please try again.";

		return checkFlag;
	}

	// Check if new password is valid
	public boolean isValidPassword(String pass) {
		// PasswordValidator is configured through a static call right before validate, so the
		// settings in force are the ones passed here.
		PasswordValidator.configure(true, true,
				true, 6, 16);
		boolean isValid = PasswordValidator.validate(pass);

		return isValid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();
		activity.hashString("Change Password");
		activity.callGoogleAnalytics("Change Password");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so views are looked up and
		// listeners attached only once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_change_password,
					container, false);
			bindViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()) {
		case R.id.txtConfirmPassword:
			// Both sides are trimmed, so trailing spaces do not block the tick, and two empty
			// fields also count as a match.
			if (newPasswordText.getText().toString().trim()
					.equals(confirmPasswordText.getText().toString().trim())) {
				confirmPasswordText.setCompoundDrawablesWithIntrinsicBounds(
						0, R.drawable.tick, 0, 0);
			} else {
				confirmPasswordText.setCompoundDrawablesWithIntrinsicBounds(0,
						0, 0, 0);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.hashString("Change Password");
		activity.callGoogleAnalytics("Change Password");
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.txtConfirmPassword:
			if (newPasswordText.getText().toString().trim()
					.equals(confirmPasswordText.getText().toString().trim())) {
				confirmPasswordText.setCompoundDrawablesWithIntrinsicBounds(
						0, R.drawable.tick, 0, 0);
			} else {
				confirmPasswordText.setCompoundDrawablesWithIntrinsicBounds(0,
						0, 0, 0);
			}
			break;
		}
		// Returning false leaves the event to the field's normal handling, such as focus and
		// cursor placement.
		return false;
	}
}
