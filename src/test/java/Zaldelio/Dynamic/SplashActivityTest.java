/*
 * Checks what SplashActivity does with the backend's answer to its version check. A current
 * version leads on to LoginActivity2. A minimum raised above the app's version brings up an update
 * prompt and starts nothing. A stopped server brings up an error dialog. The model records the
 * versions it was asked about.
 */
package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** Launch and version check: SplashActivity -> SplashLoadTask -> verifyAppVersion on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        // unreachableBackendShowsErrorDialog stops and nulls the server itself, and this guard
        // keeps it from being stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void currentVersionOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        // Exactly one check was made, carrying the version string "5.0".
        assertEquals(java.util.List.of("5.0"), server.model().versionChecks());
    }

    @Test
    public void outdatedVersionShowsUpdatePrompt() throws Exception {
        // "99.0" is above the version the app reports, so the check answers outdated.
        server.model().setMinimumVersion("99.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shadowOf(prompt).getMessage().toString().contains("new version"));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void unreachableBackendShowsErrorDialog() throws Exception {
        server.stop();
        server = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // The error text is not fixed, so only a non-empty message is required.
        assertTrue(shadowOf(error).getMessage().length() > 0);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }
}
