/*
 * Drives the app from SplashActivity through at most five activities in turn, against the backend
 * that Backend.start brings up. For each activity, the main looper runs until that activity starts
 * another or a dialog is recorded. Then show prints the texts that collect gathers and saves a PNG
 * of the window. The next activity is built from the started intent, and the loop ends when no
 * start was recorded. The server stops in finally, even if a step throws.
 */
package Zaldelio.Dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * Starts the program: the stand-in backend, then SplashActivity under Robolectric. Prints each
 * screen it reaches (activity, visible texts, an open dialog) and saves a screenshot of each in
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int n = 1; screen != null && n <= 5; n++) {
                Activity current = screen;
                // The wait is at most 100 rounds of 50 ms, so about 5 seconds per screen; it ends
                // early when a start or a dialog appears.
                for (int wait = 0; wait < 100 && shadowOf(current).peekNextStartedActivity() == null
                        && ShadowDialog.getLatestDialog() == null; wait++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                show(n, current);
                // The component's class name is loaded by reflection, and the intent is passed on,
                // so its extras reach the next screen.
                Intent next = shadowOf(current).getNextStartedActivity();
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int n, Activity activity) throws Exception {
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView().getRootView();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing adds its texts after the " | dialog:" marker.
        if (dialog != null && dialog.isShowing()) {
            texts.append(" | dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("SCREEN " + n + ": " + activity.getClass().getSimpleName() + texts);
        // The window is measured and laid out at exactly 480x800, so the draw fills the bitmap of
        // that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        // The file name comes from the step number and the activity, for example
        // "1-SplashActivity.png".
        try (FileOutputStream out = new FileOutputStream("target/screens/" + n + "-" + activity.getClass().getSimpleName() + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their labels and typed text are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
