/*
 * Login screen that checks that a VC/mobile number and a password were entered before running
 * LoginTask. bindViews first calls loadSubscriberPrefs; when that returns true, the user is sent
 * straight to MyacInfoActivity and this activity finishes. attemptLogin shows the progress box and
 * disables the login button before the reachability check, and puts both back when the server
 * can't be reached. On the online path it leaves them that way after starting LoginTask, which is
 * given this activity. Forgot-password and the two register views each open their own screens.
 */
package Zaldelio.Dynamic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginActivity extends GenActionBarActivity implements
		View.OnClickListener {
	/**
	 * Set to this activity in onCreate.
	 */
	Context context;
	private TextView forgotPasswordLabel;
	private LinearLayout registerLayout;
	private ImageView newRegisterImage;
	Button loginButton;
	EditText passwordInput;
	EditText vcNumberInput;
	LinearLayout loadProgressBox;

	private void attemptLogin() {

		String vc = vcNumberInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (vc.equalsIgnoreCase("")) {
			showMessage("Please enter the VC/Mobile no.");
		} else if (password.equalsIgnoreCase("")) {
			showMessage("Please enter the password.");
		}

		else {
			loadProgressBox.setVisibility(View.VISIBLE);
			// With the button disabled, a second tap cannot start a second LoginTask while the
			// first is still pending.
			loginButton.setEnabled(false);
			if (!isServerReachable()) {

				showSuccessMessage("Communication Failure!! Please check your internet connection and try again.");
				loadProgressBox.setVisibility(View.GONE);
				loginButton.setEnabled(true);
			} else {

				LoginTask loginTask = new LoginTask(this);
				loginTask.execute();
			}

		}
	}

	private void bindViews() {

		if (loadSubscriberPrefs()) {
			navigateTo(this, MyacInfoActivity.class);
			// finish() only schedules the close, so bindViews goes on binding the views and
			// onCreate's use of forgotPasswordLabel below does not hit null.
			finish();

		}
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);

		forgotPasswordLabel = (TextView) findViewById(R.id.lbltxtforgotPass);
		registerLayout = (LinearLayout) findViewById(R.id.registerLayout);
		newRegisterImage = (ImageView) findViewById(R.id.newRegister);
		loginButton = (Button) findViewById(R.id.btnLogin);
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		vcNumberInput = (EditText) findViewById(R.id.txtVCNo);
		registerLayout.setOnClickListener(this);
		newRegisterImage.setOnClickListener(this);
		forgotPasswordLabel.setOnClickListener(this);
		loginButton.setOnClickListener(this);

	}

	private void openRegister() {
		navigateTo(this, RegisterActivity.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lbltxtforgotPass:
			navigateTo(this, ForgetPwdActivity.class);
			break;
		case R.id.btnLogin:
			attemptLogin();
			break;
		case R.id.newRegister:
			openRegister();
			break;
		// The register image and the register layout both open the same screen.
		case R.id.registerLayout:
			openRegister();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		bindViews();
		Paint p = new Paint();
		p.setColor(Color.RED);
		forgotPasswordLabel.setClickable(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_login, menu);
		return true;
	}

}
