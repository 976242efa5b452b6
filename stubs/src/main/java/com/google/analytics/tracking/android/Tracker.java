// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.Tracker): keeps the fields set on it
// and writes each hit (the set fields plus the hit's own parameters) to the log; nothing is sent over the
// network. Members as the app calls them.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final Map<String, String> fields = new HashMap<String, String>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets a field sent with every later hit; a null value removes it. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        if (params != null) {
            hit.putAll(params);
        }
        android.util.Log.v("GAV3", "hit for " + trackingId + ": " + hit);
    }
}
