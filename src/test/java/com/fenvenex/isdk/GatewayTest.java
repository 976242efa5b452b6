/*
 * Base for the SDK flow tests. Before each test it starts the backend on AppConfig.backendPort and
 * serves the model's gateway over HTTPS. It points the SDK's constants at that address and
 * certificate and trusts the certificate for all HttpsURLConnection traffic. It then grants the
 * phone-state and SMS permissions, sets fixed device ids and builds LoginActivity2 as the host
 * activity. Subclasses call authenticate first, then drive SDK screens by the text or hint of
 * their views through find, click and type. waitUntil pumps the main looper while the SDK's
 * background work completes.
 */
package com.fenvenex.isdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import Zaldelio.Dynamic.LoginActivity2;
import Zaldelio.Dynamic.utilies.AppConfig;

import com.fenvenex.isdk.callback.ActionCallback;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import server.BackendServer;
import server.Gateway;

/**
 * Test support for the SDK's flows: the backend and the bank-gateway stand-in (over TLS, its certificate
 * pinned), the app's activity, device authentication past the licence checks, and finding views.
 */
abstract class GatewayTest {

    /**
     * Set as the telephony device id in setup; a test can set another id afterwards, before
     * authenticating.
     */
    static final String IMEI = "356938035643809";

    BackendServer server;
    Gateway gateway;
    HttpsServer https;
    LoginActivity2 app;

    @Before
    public void startGateway() throws Exception {
        server = BackendServer.start(AppConfig.backendPort);
        gateway = server.model().gateway();
        // The SDK pins its gateway's certificate: serve the gateway over TLS and pin that certificate.
        https = gateway.serveHttps();
        // Takes the port the HTTPS server actually listens on, so the URL follows whatever port it
        // was given.
        AppConstants.GATEWAY_URL = "https://127.0.0.1:" + https.getAddress().getPort() + "/isdk/GatewayController";
        // Must be the fingerprint of the certificate being served, or the SDK's pinning check
        // rejects the connection.
        AppConstants.PINNED_FINGERPRINTS = gateway.fingerprint();
        // A JVM-wide default: every later HttpsURLConnection uses this factory, which accepts the
        // gateway's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(gateway.trust().getSocketFactory());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);
        // A fixed IMEI and ANDROID_ID give the device the same identity on every run.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        app = Robolectric.buildActivity(LoginActivity2.class).setup().get();
    }

    @After
    public void stopGateway() {
        // Stops the HTTPS listener at once (no grace period), then the backend.
        https.stop(0);
        server.stop();
    }

    /** Device authentication as the init flow runs it past its checks. */
    void authenticate() throws Exception {
        // A one-element array, because the callback lambda can only change a captured object, not
        // a local.
        boolean[] ready = new boolean[1];
        DeviceInfo.initialize(app);
        MerchantData.initialize(app, AppConfig.upiMerchantId, AppConfig.upiApiKey, AppConfig.upiCallbackUrl);
        // The merchant id, key and callback URL are the same AppConfig values passed to
        // MerchantData just above.
        InitFlow.startInitFlow(app, true, AppConfig.upiApiKey, AppConfig.upiMerchantId, AppConfig.upiCallbackUrl,
                new ProgressCallbackWrapper(app, new ActionCallback() {
                    // reset is taken as the init flow's success signal.
                    public void reset() {
                        ready[0] = true;
                    }

                    public void selectOption(int code) {
                        // Any refusal fails the test, carrying the code.
                        throw new AssertionError("init refused " + code);
                    }
                }));
        waitUntil(() -> ready[0]);
    }

    /** Builds the activity the given one started last. */
    static Activity open(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Loads the started class by name, so any SDK screen can be built with the intent's
        // extras.
        return (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static void click(Activity a, String text) throws Exception {
        // Waits because the view may only appear after background work. The idle afterwards runs
        // whatever the click posted.
        waitUntil(() -> find(a, View.class, text) != null);
        find(a, View.class, text).performClick();
        idle();
    }

    static void type(Activity a, String hint, String text) throws Exception {
        waitUntil(() -> find(a, TextView.class, hint) != null);
        TextView field = find(a, TextView.class, hint);
        field.requestFocus();
        // Focus is set on the view and in the shadow, so code that asks the activity for its
        // current focus gets this field.
        shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }

    /** The first view of the type whose text or hint is the given text (any, when null). */
    static <T extends View> T find(Activity a, Class<T> type, String text) {
        // Breadth-first from the decor view, so the shallowest match wins.
        List<View> queue = new ArrayList<>(List.of(a.getWindow().getDecorView()));
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            // && binds tighter than ||: a view matches when it is shown, or when it is a Spinner
            // of the type even if hidden.
            if (type.isInstance(v) && v.isShown() || type.isInstance(v) && v instanceof Spinner) {
                // With null text, any view of the type matches. Otherwise only a TextView whose
                // text or hint equals it, e.g. a Button reading "Submit".
                if (text == null || v instanceof TextView && (text.equals(((TextView) v).getText().toString())
                        || ((TextView) v).getHint() != null && text.equals(((TextView) v).getHint().toString()))) {
                    return type.cast(v);
                }
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs only tasks already due; the looper clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the SDK's tasks run on background threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the SDK");
            }
            // The 50 ms pause leaves the background threads time to post results, which the next
            // idle runs before the condition is checked again.
            Thread.sleep(50);
        }
    }
}
