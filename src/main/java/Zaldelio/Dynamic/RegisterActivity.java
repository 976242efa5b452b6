package Zaldelio.Dynamic;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Legacy registration by registration code, opened from LoginActivity. RegisterClickListener
 * checks the code and starts SubscriberLookupTask, which registers the device and opens
 * MyacInfoActivity.
 */
public class RegisterActivity extends GenActionBarActivity {

	EditText registrationCodeInput;
	Button registerButton;
	LinearLayout loadProgressBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setupActionBar();
		registrationCodeInput = (EditText) findViewById(R.id.txtRegistrationCode);
		registerButton = (Button) findViewById(R.id.btnRegister);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		// The fields are package-private so RegisterClickListener, which gets this activity, can
		// reach the code input and progress box.
		registerButton.setOnClickListener(new RegisterClickListener(this));
	}
}
