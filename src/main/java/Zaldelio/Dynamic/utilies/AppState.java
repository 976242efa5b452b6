/*
 * Keeps one shared instance, created on the first getInstance call, through which code shares a
 * Context and two public counters.
 */
package Zaldelio.Dynamic.utilies;

import android.content.Context;

/**
 * Process-wide holder of the application context and two counters.
 */
public class AppState {

    private static AppState instance;

    private Context context;

    public int retryCount;

    public int totalCount;

    private AppState() {
    }

    /**
     * Synchronized so two threads calling it at once cannot each create an instance.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
