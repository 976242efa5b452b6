// Stand-in for appcompat-v7 (android.support.v7.app.ActionBarActivity): the app's activities run on the
// framework Activity and its native action bar, as appcompat r19 did on API 14+. Members as the app calls them.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

    /** The action bar of this activity wrapped as the v7 type, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** Obfuscated name of {@link #getSupportActionBar()}. */
    public ActionBar z() {
        return getSupportActionBar();
    }
}
