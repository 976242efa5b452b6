/*
 * Contact-us screen: regional and helpline numbers that dial on tap, links to SMS, email and
 * website, and a feedback form. Each onCreateView starts ContactInfoLoadTask, which on success
 * fills the numbers and starts CategoryLoadTask. That task fills the category spinner, whose
 * listener stores the choice in selectedCategoryId. The submit button checks the category, the
 * text and reachability before handing the category id and message to FeedbackTask. The loading
 * tasks and listeners read and write this fragment's package-private fields directly.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class ContactUsFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener, View.OnFocusChangeListener {

	BaseNavigationActivity activity;
	Spinner categorySpinner;
	private EditText feedbackEditText;
	LinearLayout feedbackLayout;
	private CheckBox callRequiredCheckBox;
	TextView northValue;
	TextView westValue;
	TextView eastValue;
	TextView southValue;
	TextView cc1Value;
	TextView cc2Value;

	private Button submitButton;
	private TextView smsText;
	private TextView emailText;
	private TextView websiteText;
	private LinearLayout northLayout;
	private LinearLayout eastLayout;
	private LinearLayout westLayout;
	private LinearLayout southLayout;
	private LinearLayout cc1Layout;
	private LinearLayout cc2Layout;

	/**
	 * Starting values only. ContactInfoLoadTask replaces them with server entries, and dialling
	 * reads the text views rather than these fields.
	 */
	String northPhone = "011 55500001";
	String westPhone = "022 55500001";
	String eastPhone = "033 55500001";
	String southPhone = "044 55500001";
	String helplinePhone = "1860-555-0100";
	String tollFreePhone = "1860-555-0101";
	LinearLayout loadProgressBox;
	RelativeLayout mainLayout;

	private View rootView;
	private Bundle arguments;

	/**
	 * 0 means no category is chosen; CategorySelectionListener writes it and the submit check
	 * rejects 0.
	 */
	protected int selectedCategoryId = 0;

	// This method is used for getting resource id for UI views
	@SuppressLint("NewApi")
	@TargetApi(23)
	private void bindViews(View view) {
		categorySpinner = (Spinner) view.findViewById(R.id.categorySpinner);
		feedbackEditText = (EditText) view.findViewById(R.id.feedbackEditText);
		feedbackLayout = (LinearLayout) view.findViewById(R.id.feedBackLayout);
		callRequiredCheckBox = (CheckBox) view.findViewById(R.id.chkCallRequired);

		northValue = (TextView) view.findViewById(R.id.northTxtVal);
		westValue = (TextView) view.findViewById(R.id.westTxtVal);
		eastValue = (TextView) view.findViewById(R.id.eastTxtVal);
		southValue = (TextView) view.findViewById(R.id.southTxtVal);
		cc1Value = (TextView) view.findViewById(R.id.cc1TxtVal);
		cc2Value = (TextView) view.findViewById(R.id.cc2TxtVal);
		submitButton = (Button) view.findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
		smsText = (TextView) view.findViewById(R.id.smsTxt);
		smsText.setOnClickListener(this);
		emailText = (TextView) view.findViewById(R.id.emailTxt);
		emailText.setOnClickListener(this);

		websiteText = (TextView) view.findViewById(R.id.websiteTxt);
		websiteText.setOnClickListener(this);
		northLayout = (LinearLayout) view.findViewById(R.id.north);
		northLayout.setOnClickListener(this);
		eastLayout = (LinearLayout) view.findViewById(R.id.east);
		eastLayout.setOnClickListener(this);
		westLayout = (LinearLayout) view.findViewById(R.id.west);
		westLayout.setOnClickListener(this);
		southLayout = (LinearLayout) view.findViewById(R.id.south);
		southLayout.setOnClickListener(this);
		cc1Layout = (LinearLayout) view.findViewById(R.id.cc1);
		cc1Layout.setOnClickListener(this);
		cc2Layout = (LinearLayout) view.findViewById(R.id.cc2);
		cc2Layout.setOnClickListener(this);
		loadProgressBox = (LinearLayout) view
				.findViewById(R.id.loadProgressBarBox);
		mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
		mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.getResources().getString(R.string.zaldelio_link);
		websiteText.setClickable(true);
		// LinkMovementMethod lets links inside the website text respond to taps.
		websiteText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	// Handles taps on the contact entries and validates the feedback before sending it
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.smsTxt:
			SmsContactUsListFragment mSmsFragment = new SmsContactUsListFragment();
			FragmentManager mFragmentManager = getFragmentManager();
			FragmentTransaction mFragmentTransaction = mFragmentManager
					.beginTransaction();
			// Replacing the content frame and adding to the back stack lets Back return here.
			// commitAllowingStateLoss does not throw if the activity state is already saved,
			// though the change can be lost in that case.
			mFragmentTransaction.replace(R.id.frame_container, mSmsFragment,
					"FragmentSMSContactUsList");
			mFragmentTransaction.addToBackStack("FragmentSMSContactUsList");
			mFragmentTransaction.commitAllowingStateLoss();
			break;
		case R.id.north:
			// Each regional or helpline entry dials the trimmed text of its value view, so
			// whatever ContactInfoLoadTask last set is used.
			activity.dialNumber(northValue.getText().toString().trim());
			break;
		case R.id.east:
			activity.dialNumber(eastValue.getText().toString().trim());
			break;
		case R.id.west:
			activity.dialNumber(westValue.getText().toString().trim());
			break;
		case R.id.south:
			activity.dialNumber(southValue.getText().toString().trim());
			break;
		case R.id.cc1:
			activity.dialNumber(cc1Value.getText().toString().trim());
			break;
		case R.id.cc2:
			activity.dialNumber(cc2Value.getText().toString().trim());
			break;
		case R.id.emailTxt:
			activity.sendEmail(emailText.getText().toString().trim());
			break;
		case R.id.websiteTxt:
			activity.openUrl(websiteText.getText().toString().trim());
			break;
		case R.id.btnSubmit:
			// Checks run in order and only the first failure is shown: no category, blank
			// feedback, then no server connection.
			if (selectedCategoryId == 0) {
				activity.showMessage("Please select feedback type.");
			} else if (feedbackEditText.getText().toString().trim()
					.equalsIgnoreCase("")) {
				activity.showMessage("Please enter your feedback.");
			} else {
				// Reachability is checked only after the form passes, so form errors are reported
				// even while offline.
				if (!activity.isServerReachable()) {
					activity.showMessage(activity.getResources().getString(
							R.string.net_prob_msg));
				} else {
					String feedbackMsg = feedbackEditText.getText().toString()
							.trim();
					// With the box ticked, "Late delivery" under category 4 is sent to
					// FeedbackTask as "4" and "Late delivery, Call back is required.".
					if (callRequiredCheckBox.isChecked()) {
						feedbackMsg = feedbackMsg + ", "
								+ "Call back is required.";
					}
					new FeedbackTask(this)
							.execute(String.valueOf(selectedCategoryId),
									feedbackMsg);
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();
		activity.hashString("Contact Us");
		activity.callGoogleAnalytics("Contact Us");
		// Adjust-resize shrinks the window for the keyboard so the form stays reachable, and
		// state-visible asks for the keyboard to show on entry.
		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
								| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only the first call inflates and binds. Later calls, such as on return from the SMS
		// screen through the back stack, reuse the cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_contact_us,
					container, false);
			bindViews(rootView);
		}

		// Unlike the view binding, this runs on every onCreateView, so each return to the screen
		// reloads the contact info and, after it, the categories.
		if (!activity.isNetworkAvailable()) {
			activity.showMessage("No Internet Connection");
		} else {
			new ContactInfoLoadTask(this).execute();
		}
		return rootView;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.hashString("Contact Us");
		activity.callGoogleAnalytics("Contact Us");
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Mirrors the onClick actions for the SMS, email and website entries.
		switch (view.getId()) {
		case R.id.smsTxt:
			SmsContactUsListFragment mSmsFragment = new SmsContactUsListFragment();
			FragmentManager mFragmentManager = getFragmentManager();
			FragmentTransaction mFragmentTransaction = mFragmentManager
					.beginTransaction();
			mFragmentTransaction.replace(R.id.frame_container, mSmsFragment,
					"FragmentSMSContactUsList");
			mFragmentTransaction.addToBackStack("FragmentSMSContactUsList");
			mFragmentTransaction.commitAllowingStateLoss();
			break;
		case R.id.emailTxt:
			activity.sendEmail(emailText.getText().toString().trim());
			break;
		case R.id.websiteTxt:
			activity.openUrl(websiteText.getText().toString().trim());
			break;

		}
		// Returning false leaves the touch unconsumed, so normal click handling still follows.
		return false;
	}

}
