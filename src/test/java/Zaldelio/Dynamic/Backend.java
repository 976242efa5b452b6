package Zaldelio.Dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Test support: the stand-in backend on AppConfig's port, and waiting for the app's AsyncTasks. */
final class Backend {

    static final int PORT = Integer.getInteger("zaldelio.backend.port", BackendServer.DEFAULT_PORT);

    private Backend() {
    }

    static BackendServer start() throws Exception {
        return BackendServer.start(PORT);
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
            Thread.sleep(50);
        }
    }
}
