/*
 * Walks the OTP registration screens against a fresh backend per test, using SignInTest's type,
 * click and message helpers to fill fields and read the message shown. registerScreen, askOtp and
 * submitOtp are static so that other tests can reuse them: the first opens the registration screen
 * from the login link, the second sends a VC no. and returns the OTP dialog, and the third fills
 * in and submits an OTP. The tests read the OTP the backend issued for the subscriber's mobile no.
 * through accounts().otp. They check that blank, stale or wrong input is refused and that failed
 * saves leave no password stored.
 */
package Zaldelio.Dynamic;

import static Zaldelio.Dynamic.SignInTest.click;
import static Zaldelio.Dynamic.SignInTest.message;
import static Zaldelio.Dynamic.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Registration with an OTP: RegisterActivity2 (the login screen's link) and RegisterActivityNew. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * The masked number ends with the last four digits of 9810000104, the mobile no. of VC
     * 02510000104.
     */
    static final String OTP_SENT = "Your one time password (OTP) has been sent to your Registered mobile no (RMN) XXXXXX0104";
    BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The login screen's register link, then the VC no. sent for an OTP; returns the OTP dialog. */
    static Dialog askOtp(RegisterActivity2 register, String vc) throws Exception {
        type(register, R.id.txtRegistrationCode, vc);
        click(register, R.id.btnRegister);
        assertEquals(OTP_SENT, message());
        // Several dialogs may already have been shown, so only those with an OTP field are kept
        // and reduce keeps the last one; get() throws if none was shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.editEnterOTP) != null)
                .reduce((a, b) -> b).get();
    }

    static RegisterActivity2 registerScreen() throws Exception {
        LoginActivity2 login = SignInTest.loginScreen();
        click(login, R.id.lbltxtNewRegister);
        // open() returns the RegisterActivity2 that the link click launched.
        return SignInTest.open(login, RegisterActivity2.class);
    }

    static void submitOtp(Dialog dialog, String otp) {
        ((TextView) dialog.findViewById(R.id.editEnterOTP)).setText(otp);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Ends in the success message; its button has the given blank label, so it is hidden and the
     * way back to the login screen cannot be tapped: the test logs in from a new start instead.
     */
    @Test
    public void vcGetsOtpChoosesPasswordAndLogsIn() throws Exception {
        RegisterActivity2 register = registerScreen();
        Dialog otp = askOtp(register, "02510000104");
        // OTPs are stored under the mobile no., not the VC no.
        submitOtp(otp, server.model().accounts().otp("9810000104"));
        // A correct OTP moves on to the password screen.
        ChangePasswordActivity choose = SignInTest.open(register, ChangePasswordActivity.class);
        type(choose, R.id.txtNewPassword, "Leela@77");
        type(choose, R.id.txtConfirmPassword, "Leela@77");
        click(choose, R.id.btnSave);
        assertEquals("Congrats! You are successfully registered. ", message());
        // A new login with the chosen password lands on the home screen, which shows that the
        // password was saved.
        assertEquals(BaseNavigationActivity.class.getName(),
                SignInTest.login("02510000104", "Leela@77").getComponent().getClassName());
    }

    /** A mobile no. is refused as a short VC no.: the blank isValidFormat pattern. */
    @Test
    public void registrationErrors() throws Exception {
        RegisterActivity2 register = registerScreen();
        // An empty code is refused with the same message as a malformed one.
        click(register, R.id.btnRegister);
        assertEquals("please enter correct vc no.", message());
        // A ten-digit mobile no. is refused as a VC no.
        type(register, R.id.txtRegistrationCode, "9810000104");
        click(register, R.id.btnRegister);
        assertEquals("please enter correct vc no.", message());
        type(register, R.id.txtRegistrationCode, "02519999999");
        click(register, R.id.btnRegister);
        // A well-formed but unknown VC no. reaches the backend's lookup.
        assertEquals("Sorry! No subscriber has this VC/Mobile no.", message());
        type(register, R.id.txtRegistrationCode, "02510000101");
        click(register, R.id.btnRegister);
        // A VC no. that already has a password is sent back to the login screen.
        assertEquals("You are already registered. Please log in with your password.", message());

        Dialog otp = askOtp(register, "02510000104");
        String first = server.model().accounts().otp("9810000104");
        // A lone space counts as blank.
        submitOtp(otp, " ");
        assertEquals("OTP cannot be blank!!", message());
        otp.findViewById(R.id.resendOtp).performClick();
        assertEquals(OTP_SENT, message());
        // Resending replaces the OTP, so the first one no longer works.
        assertNotEquals(first, server.model().accounts().otp("9810000104"));
        submitOtp(otp, first);
        assertEquals("Problem in OTP.", message());

        submitOtp(otp, server.model().accounts().otp("9810000104"));
        ChangePasswordActivity choose = SignInTest.open(register, ChangePasswordActivity.class);
        type(choose, R.id.txtNewPassword, "Leel");
        click(choose, R.id.btnSave);
        // Leel has 4 characters, below the minimum of 6.
        assertEquals("Please use a password thats 6 or more in length.", message());
        type(choose, R.id.txtNewPassword, "Leela@77");
        type(choose, R.id.txtConfirmPassword, "Leela@78");
        click(choose, R.id.btnSave);
        assertEquals("Passwords don't match. Please try again.", message());
        // The two passwords differ only in case, and the comparison still refuses them.
        type(choose, R.id.txtConfirmPassword, "leela@77");
        click(choose, R.id.btnSave);
        assertEquals("Passwords don't match. Please try again.", message());
        // None of the refused saves stored a password.
        assertEquals(null, server.model().accounts().subscriber("02510000104").password);
    }

    /**
     * RegisterActivityNew (nothing starts it) loads the questions, sends and checks the OTP, but
     * stops at the email check: matchesPattern's Pattern.compile("") refuses every email, so the
     * password, security and terms checks and the registration are never reached.
     */
    @Test
    public void registerActivityNewStopsAtTheEmailCheck() throws Exception {
        RegisterActivityNew register = Robolectric.buildActivity(RegisterActivityNew.class).setup().get();
        Spinner questions = register.findViewById(R.id.snpSecurityAns);
        Backend.waitUntil(() -> questions.getAdapter() != null);
        // The spinner holds the four security questions loaded from the backend.
        assertEquals(4, questions.getAdapter().getCount());
        type(register, R.id.txtVCNo, "02510000104");
        click(register, R.id.btnGOOTP);
        assertEquals(OTP_SENT, message());
        // Sending the OTP also fills in the subscriber's name.
        assertEquals("Leela Das", register.subscriberNameView.getText().toString());
        type(register, R.id.txtValidateOTP, "000000");
        click(register, R.id.btnValidateOTP);
        assertEquals("Please enter correct OTP.", message());
        type(register, R.id.txtValidateOTP, server.model().accounts().otp("9810000104"));
        click(register, R.id.btnValidateOTP);
        // Submit becomes enabled once the OTP has been accepted.
        assertTrue(register.submitButton.isEnabled());
        type(register, R.id.txtEmailid, "");
        click(register, R.id.btnSubmit);
        assertEquals("Please enter email id.", message());
        type(register, R.id.txtEmailid, "leela.das@example.com");
        click(register, R.id.btnSubmit);
        assertEquals("Please enter proper email ID.", message());
    }
}
