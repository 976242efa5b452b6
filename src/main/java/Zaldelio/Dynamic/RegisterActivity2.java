package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.UserRegistration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * New-user registration, opened from LoginActivity2. The user enters a VC or mobile number
 * (RegisterSubmitClickListener, UserDetailsTask), gets an OTP in a dialog (OtpSubmitClickListener,
 * OtpValidateTask; ResendClickListener, OtpSendTask) and then chooses a password in
 * ChangePasswordActivity, which registers the user.
 */
public class RegisterActivity2 extends GenActionBarActivity {

	EditText registrationCodeInput;
	LinearLayout loadProgressBox;
	UserRegistration registration = null;
	/** The OTP the server last sent. */
	String pendingText = "";
	/** A registration always leads to the first-time password screen. */
	boolean isFirstTime = true;

	/**
	 * Asks for the OTP sent to the registered mobile number.
	 */
	void showOtpDialog() {
		// Each call builds a new dialog. The OTP field is handed to OtpSubmitClickListener, which
		// reads the entered code from it.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_otp);
		EditText otpInput = (EditText) dialog.findViewById(R.id.editEnterOTP);
		Button submitButton = (Button) dialog.findViewById(R.id.btnSubmit);
		TextView resendText = (TextView) dialog.findViewById(R.id.resendOtp);
		submitButton.setOnClickListener(new OtpSubmitClickListener(this, otpInput));
		resendText.setOnClickListener(new ResendClickListener(this));
		// The back key can close the dialog without an OTP being submitted.
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This uses the same layout as RegisterActivity, so the same view ids are found.
		setContentView(R.layout.activity_register);
		setupActionBar();
		registrationCodeInput = (EditText) findViewById(R.id.txtRegistrationCode);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		Button submitButton = (Button) findViewById(R.id.btnRegister);
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}
}
