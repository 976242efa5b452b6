/*
 * Runs the login screen: attemptLogin checks that the VC/mobile number and password are not blank
 * and that the server is reachable, then hands both trimmed values to Login2Task.
 * saveSubscriberAndGoHome and saveChildAndGoHome are public hand-offs that copy the subscriber's
 * values into the static AppConfig and AppConstants fields. They save preferences when the
 * remember box is ticked, then open BaseNavigationActivity and close this screen. bulkInsertLcn
 * instead shows a dialog of viewing cards for the user to pick one. initViews skips the form when
 * loadSubscriberPrefs reports remembered credentials, and onCreate captures the launch extras that
 * both save methods forward.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppConstants;
import Zaldelio.Dynamic.utilies.AppState;
import Zaldelio.Dynamic.imageloader.StreamUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class LoginActivity2 extends GenActionBarActivity implements
		View.OnClickListener {

	private String permission = "android.permission.GET_ACCOUNTS";

	String caCertFileName = "master-cacert.pem";
	/**
	 * File name that getPfxFile resolves against the external storage root.
	 */
	String pfxFileName = "wildcard_acmevision_in.pfx";
	String pfxPassword = "";
	Button loginButton;
	int loginSmsId;
	String loginVcNo;
	CheckBox rememberPasswordCheckBox;
	Subscriber subscriber = new Subscriber();
	Context context;
	/**
	 * Both default to empty strings, are overwritten from the launch extras in onCreate, and are
	 * forwarded unchanged to BaseNavigationActivity by both save methods.
	 */
	private String fromActivity = "";
	private String msgRowId = "";
	LinearLayout progressBox;
	EditText vcNoField;
	private TextView forgotPasswordLink;
	private EditText passwordField;
	private TextView newRegisterLink;
	GoogleCloudMessaging gcmHelper;
	String registrationId;
	String serverResponse;

	private void openRegisterScreen() {
		navigateToWithFlags(this, RegisterActivity2.class,
				Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	/**
	 * Blank checks run after trimming, so input of only spaces, such as "   ", becomes "" and gets
	 * the same prompt as an empty field; the number is checked before the password.
	 */
	private void attemptLogin() {
		String vcNo = vcNoField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();

		if (vcNo.equalsIgnoreCase("")) {
			showMessage("Please enter the VC/Mobile no.");
		} else if (password.equalsIgnoreCase("")) {
			showMessage("Please enter the password.");
		} else {
			// The progress box and disabled button are set before the reachability check so a
			// second tap cannot start another task; if the check fails, both are restored.
			progressBox.setVisibility(View.VISIBLE);
			loginButton.setEnabled(false);
			if (!this.isServerReachable()) {
				String message = "Communication Failure!! Please check your internet connection and try again.";
				this.showSuccessMessage(message);
				progressBox.setVisibility(View.GONE);
				loginButton.setEnabled(true);
			} else {
				// The fields are read and trimmed again; the task gets the number first and the
				// password second.
				new Login2Task(this)
						.execute(
								vcNoField.getText().toString().trim(),
								passwordField.getText().toString().trim());
			}
		}
	}

	/**
	 * Returns the whole asset named by caCertFileName as one string; an IOException from opening
	 * or reading it passes to the caller.
	 */
	final String readCaCert() throws IOException {
		return StreamUtils
				.readStream(this.getAssets().open(caCertFileName));
	}

	/**
	 * Only builds the path; nothing here checks that the file exists, so a missing file shows up
	 * only when a caller opens it.
	 */
	final File getPfxFile() {

		File dir = Environment.getExternalStorageDirectory();
		return new File(dir, pfxFileName);
	}

	private void initViews() {
		boolean isRemembered = loadSubscriberPrefs();
		if (isRemembered) {
			navigateTo(this, BaseNavigationActivity.class);
			// finish() does not return early: the views below are still bound and onCreate still
			// runs to the end.
			finish();
		}

		progressBox =  ((LinearLayout) findViewById(R.id.loadProgressBarBox));

		forgotPasswordLink = (TextView) findViewById(R.id.lbltxtforgotPass);
		newRegisterLink = (TextView) findViewById(R.id.lbltxtNewRegister);

		loginButton = (Button) findViewById(R.id.btnLogin);

		passwordField = (EditText) findViewById(R.id.txtPassword);
		vcNoField = (EditText) findViewById(R.id.txtVCNo);
		rememberPasswordCheckBox = (CheckBox) findViewById(R.id.checkBoxRememberpassword);

		newRegisterLink.setOnClickListener(this);
		forgotPasswordLink.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// The listener gets the activity itself, so it can act on this screen when the box
		// changes.
		rememberPasswordCheckBox
				.setOnCheckedChangeListener(new RememberMeListener(this));
	}

	

	/**
	 * Starts GcmRegistrationTask with three null parameters; its outcome is handled by that task,
	 * not here.
	 */
	public void fetchSubscriber() {
		GcmRegistrationTask task = new GcmRegistrationTask(this);
		task.execute(null, null, null);
	}

	public void saveSubscriberAndGoHome(final Subscriber subscriber) {

		AppConfig.vcNo = subscriber.getMobileNo().trim();
		AppConfig.subscriberName = subscriber.getEmail().trim();
		AppConfig.mobileNo = subscriber.getStatus().trim();
		AppConfig.stateCounter3 = subscriber.getStateId();
		AppConfig.smsId = subscriber.getZoneId();

		AppConstants.loginVcNo = subscriber.getMobileNo().trim();
		AppConstants.loginSubscriberName = subscriber.getEmail().trim();
		AppConstants.loginMobileNo = subscriber.getStatus().trim();
		AppConstants.appCounter = subscriber.getStateId();
		AppConstants.loginSmsId = subscriber.getZoneId();

		// The checkbox is read at call time, so unticking it before the login result arrives means
		// nothing is saved.
		if (rememberPasswordCheckBox.isChecked()) {
			saveSubscriberPrefs();
		}

		Intent intent = new Intent(this, BaseNavigationActivity.class);
		intent.putExtra("isLaunch", 1);
		intent.putExtra("fromActivity", fromActivity);
		intent.putExtra("msgRowID", msgRowId);

		// Finishing after the start removes the login screen from the back stack, so Back from the
		// home screen does not return here.
		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
		finish();
	}

	/**
	 * Unlike saveSubscriberAndGoHome, AppConfig takes the chosen child card's number, name and
	 * state, while AppConstants keep the parent subscriber's login values.
	 */
	public void saveChildAndGoHome(final Subscriber subscriber,
			final ChildVC_ORM childVc) {

		AppConfig.vcNo = childVc.getChildVCNO().trim();
		AppConfig.subscriberName = childVc.getName().trim();
		AppConfig.stateCounter3 = childVc.getStateId();
		AppConfig.mobileNo = subscriber.getStatus().trim();
		AppConfig.smsId = subscriber.getZoneId();

		AppConstants.loginVcNo = subscriber.getMobileNo().trim();
		AppConstants.loginSubscriberName = subscriber.getEmail().trim();
		AppConstants.appCounter = subscriber.getStateId();
		AppConstants.loginMobileNo = subscriber.getStatus().trim();
		AppConstants.loginSmsId = subscriber.getZoneId();
		if (rememberPasswordCheckBox.isChecked()) {
			saveSubscriberPrefs();
		}

		Intent intent = new Intent(this, BaseNavigationActivity.class);
		intent.putExtra("isLaunch", 1);
		intent.putExtra("fromActivity", fromActivity);
		intent.putExtra("msgRowID", msgRowId);

		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);

		finish();
	}

	/**
	 * Despite its name, this inserts nothing: it shows a list of the subscriber's cards and leaves
	 * the choice to LoginVcItemClickListener, which gets this dialog and list.
	 */
	public void bulkInsertLcn(ArrayList<ChildVC_ORM> list) {
		final Dialog vcDialog = new Dialog(this);
		// A ColorDrawable of 0 is fully transparent, so only the inflated layout shows;
		// requestWindowFeature must come before setContentView, or Android throws.
		vcDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		vcDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vcDialog.setContentView(R.layout.multivc_dialog);

		TextView title = ((TextView) vcDialog.findViewById(R.id.title4));
		ListView vcLst = ((ListView) vcDialog.findViewById(R.id.list));
		title.setText("You have multiple Acmevision connections. Please select a viewing card number to continue.");
		ViewingCardAdapter lvaad = new ViewingCardAdapter(this, this, list);
		vcLst.setAdapter(lvaad);
		vcLst.setOnItemClickListener(new LoginVcItemClickListener(this, vcDialog,
				list));
		vcDialog.show();

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lbltxtforgotPass:
			Intent fPasswordActivity = new Intent(LoginActivity2.this,
					ForgetPwdActivity.class);
			// The extra key is spelled "isFisrtTime", so the receiving screen must read that exact
			// key.
			fPasswordActivity.putExtra("isFisrtTime", false);
			startActivity(fPasswordActivity);
			break;

		case R.id.btnLogin:
			attemptLogin();
			break;
		case R.id.lbltxtNewRegister:
			openRegisterScreen();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);
		// The shared context is set before initViews, which may already navigate away.
		AppState.getInstance().setContext(this);
		this.context = this;
		this.initViews();
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		forgotPasswordLink.setClickable(true);

		// With no extras the bundle is null, and fromActivity and msgRowId keep their empty
		// defaults.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			fromActivity = getIntent().getExtras()
					.getString("fromActivity", "");
			msgRowId = getIntent().getExtras().getString("msgRowID", "");
			System.out
					.println("Notification logout at login receive msgRowID is-->"
							+ msgRowId
							+ "and fromActivity is-->"
							+ fromActivity);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_login, menu);
		return true;
	}
}
