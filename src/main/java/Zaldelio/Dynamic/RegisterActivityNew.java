/*
 * Registration screen: onCreate inflates the layout and setUpViews binds the form fields, disables
 * and greys three of the four buttons, loads security questions in the background and attaches a
 * click listener to each button. bulkInsertLcn, which access$500 also reaches, takes a question
 * list and gives the spinner an adapter over it plus a selection listener sharing that same list.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.SecurityQuestion;
import Zaldelio.Dynamic.model.UserRegistration;
import Zaldelio.Dynamic.utilies.HintSpinnerAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class RegisterActivityNew extends GenActionBarActivity {
    // UI references.
    EditText vcNumberInput;
    EditText mobileNumberInput;
    EditText otpInput;
    EditText emailInput;
    EditText altMobileInput;
    EditText passwordInput;
    EditText confirmPasswordInput;

    EditText securityAnswerInput;


    CheckBox termsCheckBox;

    Spinner securityQuestionSpinner;


    Button submitButton;
    private Button getOtpButton;
    Button validateOtpButton;

    TextView subscriberNameView;
    TextView userIdView;

    LinearLayout subscriberDetailsLayout;

    Button regenerateOtpButton;


    UserRegistration registration = null;
    String vcNumber = "";
    String userName = "";

    private void setUpViews() {

        vcNumberInput = (EditText)findViewById(R.id.txtVCNo);

        userIdView= (TextView)findViewById(R.id.txtUserId);
        subscriberNameView= (TextView)findViewById(R.id.txtSubscriberName);

        mobileNumberInput = (EditText)findViewById(R.id.txtRMN);
        otpInput = (EditText)findViewById(R.id.txtValidateOTP);
        emailInput = (EditText)findViewById(R.id.txtEmailid);
        altMobileInput = (EditText)findViewById(R.id.txtAltMobileNo);
        passwordInput = (EditText)findViewById(R.id.txtPassword);
        confirmPasswordInput= (EditText)findViewById(R.id.txtConfirmPassword);
        securityAnswerInput = (EditText)findViewById(R.id.txtSecurityAns);
        termsCheckBox = (CheckBox)findViewById(R.id.chkterm);
        securityQuestionSpinner = (Spinner) findViewById(R.id.snpSecurityAns);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        getOtpButton = (Button) findViewById(R.id.btnGOOTP);
        validateOtpButton = (Button) findViewById(R.id.btnValidateOTP);
        regenerateOtpButton = (Button) findViewById(R.id.txtRegenerateOTP);
        subscriberDetailsLayout = (LinearLayout)findViewById(R.id.subscriberDetailsLayout);

        // Three buttons start disabled, unclickable and grey (#CCCCCC); of the four buttons, only
        // Get OTP is usable when the form first opens.
        submitButton.setEnabled(false);
        submitButton.setClickable(false);
        submitButton.setBackgroundColor(Color.parseColor("#CCCCCC"));

        regenerateOtpButton.setClickable(false);
        regenerateOtpButton.setEnabled(false);
        regenerateOtpButton.setBackgroundColor(Color.parseColor("#CCCCCC"));


        validateOtpButton.setClickable(false);
        validateOtpButton.setEnabled(false);
        validateOtpButton.setBackgroundColor(Color.parseColor("#CCCCCC"));


        // Questions are only requested when the server is reachable; otherwise the network message
        // shows and the spinner keeps no adapter.
        if(isServerReachable())
            new SecurityQuestionsLoadTask(this).execute();
        else
            showMessage(getResources().getString(R.string.net_prob_msg));




        // Each listener receives this activity, through which the views bound above are reachable.
        getOtpButton.setOnClickListener(new VcMobileSubmitListener(this));
        validateOtpButton.setOnClickListener(new OtpVerifyClickListener(this));
        regenerateOtpButton.setOnClickListener(new SendOtpClickListener(this));
        submitButton.setOnClickListener(new RegistrationSubmitClickListener(this));
    }

    /**
     * Static bridge into bulkInsertLcn, so code outside this class can hand over the loaded
     * question list. It forwards the raw list unchecked.
     */
    static void access$500(RegisterActivityNew activity, ArrayList list) {
        activity.bulkInsertLcn(list);
    }

    /**
     * The same list object backs the ArrayAdapter and SecurityQuestionSelectedListener;
     * ArrayAdapter renders each entry with its toString().
     */
    void bulkInsertLcn(final ArrayList<SecurityQuestion> data) {
        ArrayAdapter<SecurityQuestion> adapterType =  new ArrayAdapter<>(
                this, R.layout.simple_spinner_item_bold, data);

        // Closed spinner rows use simple_spinner_item_bold, open drop-down rows
        // twoline_spinner_item_bold.
        adapterType.setDropDownViewResource(R.layout.twoline_spinner_item_bold);
        securityQuestionSpinner.setPrompt("Security Question");

        // The plain adapter is wrapped together with the nothingselected layout and this context,
        // and the wrapper, not adapterType, is what the spinner gets.
        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(adapterType,
                R.layout.nothingselected,this);

        securityQuestionSpinner.setAdapter(hintSpinnerAdapter);
        securityQuestionSpinner.setOnItemSelectedListener(
                new SecurityQuestionSelectedListener(this,data));
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setUpViews, since findViewById returns null without it and
        // the setEnabled calls would then throw.
        setContentView(R.layout.activity_registration);
        setUpViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        // Returning true lets the inflated menu_login menu be shown.
        return true;
    }
}
