// Stand-in for Google Analytics v3's logging helper (com.google.analytics.tracking.android.Log, obfuscated `am`):
// two of its one-String log methods, writing to the Android log under the library's tag.
package com.google.analytics.tracking.android;

public class am {
    private static final String TAG = "GAV3";

    public static void a(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void b(String msg) {
        android.util.Log.v(TAG, msg);
    }
}
