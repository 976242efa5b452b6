// Stand-in for appcompat-v7 (android.support.v7.app.ActionBar): a thin wrapper over the framework
// android.app.ActionBar, carrying the obfuscated member names the app calls.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setTitle(CharSequence) */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** hide() */
    public void b() {
        bar.hide();
    }

    /** setDisplayShowHomeEnabled(boolean) */
    public void a(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    /** setDisplayHomeAsUpEnabled(boolean) */
    public void b(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setHomeButtonEnabled(boolean) */
    public void c(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
