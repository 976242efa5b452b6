/*
 * Drives the sign-in screens end to end under Robolectric against a backend server that is started
 * before each test and stopped after it. loginScreen launches SplashActivity and builds the login
 * activity from the intent it starts. login fills both fields, clicks the button and returns
 * whatever activity was started, or null when a dialog appeared instead. message then reads that
 * dialog and clears it, so each failing login must be followed by message() before the next one.
 * The tests check the AppConfig statics the app fills and the state recorded in the server's
 * model.
 */
package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import Zaldelio.Dynamic.utilies.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import server.BackendServer;

/** Log in, remember-me and forgotten password, from SplashActivity and the login screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Replaced by a new server before each test, and read by tests that check what the backend
     * recorded.
     */
    BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The intent the activity starts next, for the given screen. */
    static Intent next(Activity from, Class<?> type) throws Exception {
        // Screens start their next activity after background work, so this polls first. peek
        // leaves the intent queued, and get then consumes it so a later call sees the following
        // start.
        Backend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the activity opens next. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // Builds the screen with the very intent that was started, so extras from the previous
        // screen reach it. setup runs it through create, start and resume.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    static LoginActivity2 loginScreen() throws Exception {
        // With nothing remembered, the splash screen moves on to LoginActivity2, as
        // rememberMeSkipsLoginNextStart relies on.
        return open(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity2.class);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The message of the dialog shown next. */
    static String message() throws Exception {
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Without the reset, a second call would return the same dialog at once instead of waiting
        // for a new one.
        ShadowAlertDialog.reset();
        return text;
    }

    /** Logs in; returns the intent started, or null when a dialog answered. */
    static Intent login(String id, String password) throws Exception {
        // A fresh splash and login screen on each call, so one test can log in several times.
        LoginActivity2 login = loginScreen();
        type(login, R.id.txtVCNo, id);
        type(login, R.id.txtPassword, password);
        click(login, R.id.btnLogin);
        // Either outcome ends the wait. getNextStartedActivity then yields null when only a dialog
        // appeared, which the error tests assert, and the dialog is left for message().
        Backend.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void vcAndPasswordOpenHomeAndRegisterForPush() throws Exception {
        Intent home = login("02510000101", "Asha@2024");
        assertEquals(BaseNavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("02510000101", AppConfig.vcNo);
        assertEquals("9810000101", AppConfig.mobileNo);
        // Push registration finishes after home has opened, so this waits for the device record
        // under SMS id 70101, the id AppConfig.smsId must also hold.
        Backend.waitUntil(() -> server.model().accounts().device("70101") != null);
        Map<String, String> device = server.model().accounts().device("70101");
        assertTrue(device.get("DeviceRegisterationID").startsWith("APA91b"));
        assertEquals(70101, AppConfig.smsId);
    }

    @Test
    public void rememberMeSkipsLoginNextStart() throws Exception {
        LoginActivity2 login = loginScreen();
        // Remember-me is ticked before logging in. The second SplashActivity below then goes
        // straight to BaseNavigationActivity without the login screen.
        click(login, R.id.checkBoxRememberpassword);
        type(login, R.id.txtVCNo, "02510000101");
        type(login, R.id.txtPassword, "Asha@2024");
        click(login, R.id.btnLogin);
        next(login, BaseNavigationActivity.class);
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), BaseNavigationActivity.class);
    }

    @Test
    public void loginErrors() throws Exception {
        assertNull(login("", "x"));
        assertEquals("Please enter the VC/Mobile no.", message());
        // A password of spaces counts as missing.
        assertNull(login("02510000101", "  "));
        assertEquals("Please enter the password.", message());
        assertNull(login("02510000101", "wrong"));
        assertEquals("Invalid password. Please enter the correct password.", message());
        assertNull(login("02519999999", "Asha@2024"));
        assertEquals("Sorry! This VC/Mobile no. is not registered with us.", message());
    }

    /** ChangePasswordActivity for the logged-in VC (ChangePasswordFragment's hosts are never started). */
    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        // Logs in first so that AppConfig holds the VC the change screen works on.
        login("02510000101", "Asha@2024");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // With every field empty, the old-password check is the one that answers.
        click(change, R.id.btnSave);
        assertEquals("Please enter old password.", message());
        type(change, R.id.txtOldPassword, "wrong");
        type(change, R.id.txtNewPassword, "Asha@9");
        click(change, R.id.btnSave);
        assertEquals("Passwords don't match. Please try again.", message());
        // Differs from the new password only by case, and is still refused, so the comparison is
        // case-sensitive.
        type(change, R.id.txtConfirmPassword, "asha@9");
        click(change, R.id.btnSave);
        assertEquals("Passwords don't match. Please try again.", message());
        type(change, R.id.txtConfirmPassword, "Asha@9");
        click(change, R.id.btnSave);
        // Only once both new fields match does the server's check of the old password answer.
        assertEquals("Your old password is not correct.", message());
        type(change, R.id.txtOldPassword, "Asha@2024");
        click(change, R.id.btnSave);
        assertEquals("Your password has been changed. Please log in with your new password.", message());
        assertNull(login("02510000101", "Asha@2024"));
        assertEquals("Invalid password. Please enter the correct password.", message());
        assertEquals(BaseNavigationActivity.class.getName(), login("02510000101", "Asha@9").getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsItToTheMobile() throws Exception {
        LoginActivity2 login = loginScreen();
        click(login, R.id.lbltxtforgotPass);
        ForgetPwdActivity forgot = open(login, ForgetPwdActivity.class);
        type(forgot, R.id.txtUserID, "02510000102");
        click(forgot, R.id.btnForgotSubmit);
        // The masked number keeps only the last four digits of the registered mobile.
        assertEquals("Your password has been sent to your registered mobile no. XXXXXX0102", message());
        // The server's model logs each SMS as the mobile number, a colon, and the text.
        assertEquals("9810000102: Your Zaldelio app password is Ravi#5566", server.model().accounts().messages().get(0));
    }

    @Test
    public void forgotPasswordErrors() throws Exception {
        ForgetPwdActivity forgot = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        click(forgot, R.id.btnForgotSubmit);
        assertEquals("Please enter User ID", message());
        type(forgot, R.id.txtUserID, "02519999999");
        click(forgot, R.id.btnForgotSubmit);
        assertEquals("Sorry! No registered subscriber has this VC no.", message());
        // After an unknown VC the screen clears the entered User ID.
        assertEquals("", forgot.userIdInput.getText().toString());
    }
}
