package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import Zaldelio.Dynamic.utilies.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Test support: the stand-in backend on AppConfig's port, waiting for the app's AsyncTasks, and the
 * home screen up to where it stops.
 */
final class Backend {

    /**
     * Read from the system property zaldelio.backend.port. When the property is absent or not an
     * integer, BackendServer.DEFAULT_PORT is used.
     */
    static final int PORT = Integer.getInteger("zaldelio.backend.port", BackendServer.DEFAULT_PORT);

    private Backend() {
    }

    static final String BLANK_COLUMN = "Unknown column name '' in table subscriber_orm";

    static BackendServer start() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication()); // the rating prompt's counts outlive a test
        prefs.resetLaunchCount();
        prefs.setAppRate(true);
        prefs.setLaterAppRate(false);
        return BackendServer.start(PORT);
    }

    /**
     * Opens the home screen with the login's intent. It stops twice at GenActionBarActivity's blank ORM
     * column: HomeFragment's getSubscriber as it is created, then setupDrawer's after the subscriber load.
     */
    static ActivityController<BaseNavigationActivity> home(Intent login) throws InterruptedException {
        ActivityController<BaseNavigationActivity> home = Robolectric.buildActivity(BaseNavigationActivity.class, login);
        try {
            home.create();
            // An AssertionError is not an IllegalArgumentException, so it escapes the catch below
            // and fails the test if create() runs past the stop.
            throw new AssertionError("home screen opened");
        } catch (IllegalArgumentException e) {
            assertEquals(BLANK_COLUMN, e.getMessage());
        }
        try {
            // The condition never holds, so this returns only through the second blank-column stop
            // thrown from the looper. Without that stop, the call fails after the 20-second
            // timeout.
            waitUntil(() -> false);
        } catch (IllegalArgumentException e) {
            assertEquals(BLANK_COLUMN, e.getMessage());
        }
        return home;
    }

    /** Runs the main looper until the condition holds (the tasks run on real background threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Leaves the background threads time to post their results before the next idle.
            Thread.sleep(50);
        }
    }
}
