/*
 * Holds a single string in a static instance; reset creates a fresh instance with an empty value
 * and must run before the setter or getter, which otherwise throw NullPointerException.
 */
package com.fenvenex.isdk;

public class PendingValueHolder extends SdkDataBase {
    private static PendingValueHolder instance;

    private String pendingValue;

    public static void reset() {
        instance = new PendingValueHolder();
        instance.pendingValue = "";
    }

    public static void setPendingValue(String pendingValue) {
        instance.pendingValue = pendingValue;
    }

    public static String getPendingValue() {
        return instance.pendingValue;
    }
}
