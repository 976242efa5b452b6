/*
 * Runs a wallet registration screen in two steps: the user asks for a one-time password, then
 * enters it to verify. A tap on get-OTP or resend builds a first and last name from the name field
 * and sends request type "101" through ApiRequestSender; submit sends type "102" with the stored
 * walletId. Replies arrive asynchronously at ItzRequestListener, which writes walletId and
 * switches from step 1 to step 2, so verification needs a successful "101" reply first. onCreate
 * must run initListener before it creates the ApiRequestSender.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.ApiRequestSender;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.PropertySetter;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ItzFragment extends Fragment implements View.OnClickListener {

/**
 * Reference to NavigationActivity
 */
private BaseNavigationActivity navActivity;

private Bundle arguments;

private View rootView;

/**
 * Progress bar layout
 */
private LinearLayout progressBox;

/**
 * Package-private so ItzRequestListener can hide step 1 after an OTP is sent.
 */
LinearLayout registrationStep1;

/**
 * Shown by ItzRequestListener once the OTP message has been sent.
 */
LinearLayout registrationStep2;

private LinearLayout registrationStep3;

private LinearLayout mainLayout;

/**
 * Submit button
 */
private Button submitButton;

private Button getOtpButton;

private Button oldOtpButton;

private Button addMoneyButton;

private Button skipButton;
/**
 * Member variable to hold current subscriber, may be null
 */
private Subscriber_ORM subscriber;

private EditText otpEditText;

private TextView mobileText, nameText, emailText;

private TextView resendOtpText;
/**
 * First and last name of the subscriber
 */
String firstName, lastName;

/**
 * Callback for API replies, built in initListener; it stays null until onCreate calls that method.
 */
PropertySetter propertySetter = null;

ApiRequestSender apiRequester;

String logTag = "ITZAccountFragment";

/**
 * Sent as the email field of the registration request.
 */
String email = "";

/**
 * Filled by ItzRequestListener from the "101" reply; it stays empty until then and is passed to
 * the "102" verification call.
 */
String walletId = "";

private void bindViews(View rootView) {

    //bind all views in layout
    progressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);
    registrationStep1 = (LinearLayout) rootView.findViewById(R.id.layoutRegistrationStep1);
    registrationStep2 = (LinearLayout) rootView.findViewById(R.id.layoutRegistrationStep2);
    registrationStep3 = (LinearLayout) rootView.findViewById(R.id.layoutRegistrationStep3);
    mainLayout = (LinearLayout) rootView.findViewById(R.id.layoutMain);
    submitButton = (Button) rootView.findViewById(R.id.btnSubmit);

    getOtpButton = (Button) rootView.findViewById(R.id.btnGetOTP);
    oldOtpButton = (Button) rootView.findViewById(R.id.btnOldOTP);
    addMoneyButton = (Button) rootView.findViewById(R.id.btnAddMoney);
    skipButton = (Button) rootView.findViewById(R.id.btnSkip);

    mobileText = (TextView) rootView.findViewById(R.id.edtMobileno);
    nameText = (TextView) rootView.findViewById(R.id.edtName);
    emailText = (TextView) rootView.findViewById(R.id.edtEmail);
    otpEditText = (EditText) rootView.findViewById(R.id.editEnterOTP);
    resendOtpText = (TextView) rootView.findViewById(R.id.resendOtp);


    progressBox.setVisibility(View.VISIBLE);

    submitButton.setOnClickListener(this);
    getOtpButton.setOnClickListener(this);
    oldOtpButton.setOnClickListener(this);
    addMoneyButton.setOnClickListener(this);
    skipButton.setOnClickListener(this);
    resendOtpText.setOnClickListener(this);

    subscriber = new Subscriber_ORM();

    // The subscriber looked up by AppConfig.vcNo may be null, and in that case the name, mobile
    // and email fields are not filled in.
    subscriber = navActivity.getSubscriber(AppConfig.vcNo);

    if (subscriber != null) {
        nameText.setText(subscriber.getName());
        mobileText.setText(subscriber.getMobileNo());
        emailText.setText(subscriber.getEmail());
    }

}

private void sendOtp() {

    try {
        // With an empty name field the parsing is skipped, and the request uses whatever firstName
        // and lastName hold from an earlier call.
        if (!nameText.getText().toString().equals("")) {
            String[] split = nameText.getText().toString().trim().split(" ");
            if (split.length > 1) {
                lastName = "";
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        firstName = split[0];
                    } else {
                        // Later words are joined with no separator: "Ann Marie Cole" gives first
                        // "Ann" and last "MarieCole".
                        lastName = lastName + split[i];
                    }
                }

                // a leading honorific is not a first name; use the rest instead
                for (int i = 0; i < AppConfig.honorifics.length; i++) {
                    if (firstName.equalsIgnoreCase(AppConfig.honorifics[i])) {
                        // Example: "Mr Sam Lee" gives first "Sam" and last "Lee".
                        if (split.length > 2) {
                            firstName = split[1];
                            // Drops the second word from the front of the joined last name,
                            // because lastName began with that word.
                            lastName = lastName.substring(split[1].length());
                        } else {
                            // With two words such as "Mr Lee", both names become "Lee".
                            firstName = lastName;
                        }
                        break;
                    }
                }

            } else {
                // A single word is used as both the first and the last name.
                firstName = nameText.getText().toString().trim();
                lastName = nameText.getText().toString().trim();
            }
        }
        // Request type "101" tells ItzRequestListener to read the reply as the result of sending
        // the OTP.
        apiRequester.registerUser(this.getActivity().getApplicationContext(), "101", firstName, email, lastName, mobileText.getText().toString().trim());
    } catch (ServiceException e) {
        e.printStackTrace();
    }

}


private void verifyOtp() {
    try {
        if (otpEditText.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), "Please Enter OTP", Toast.LENGTH_SHORT).show();

        } else {
            // Request type "102" sends the reply to the verification branch of ItzRequestListener;
            // walletId comes from the earlier "101" reply.
            apiRequester.verifyWalletOtp(this.getActivity().getApplicationContext(), "102", walletId, mobileText.getText().toString(), otpEditText.getText().toString());
        }
    } catch (ServiceException e) {
        e.printStackTrace();
    }


}

void initListener() {

    propertySetter = new ItzRequestListener(this);
}

@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.btnSubmit:
            verifyOtp();
            break;
        case R.id.btnGetOTP:
            sendOtp();
            break;
        case R.id.resendOtp:
            sendOtp();
            break;
        // The old OTP, add money and skip buttons are also wired to this listener, but they fall
        // through here and do nothing.
        default:
            break;
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    arguments = getArguments();

    navActivity = (BaseNavigationActivity) getActivity();
    navActivity.hashString("Nimbus Wallet Registration");
    navActivity.callGoogleAnalytics("Nimbus Wallet Registration");
    // Must run before the ApiRequestSender is built, because its constructor receives
    // propertySetter.
    initListener();
    apiRequester = new ApiRequestSender(propertySetter, navActivity);
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated and bound once per fragment instance, and later calls reuse it.
    if (rootView == null) {
        rootView = inflater.inflate(R.layout.fragment_dishwalletregistration, container, false);
        bindViews(rootView);
    }

    return rootView;
}

@Override
public void onResume() {
    super.onResume();
    navActivity.hashString("Nimbus Wallet Registration");
    navActivity.callGoogleAnalytics("Nimbus Wallet Registration");
}
}// end ItzFragment
