/*
 * Logging entry points with empty bodies, so each call discards its tag and message.
 */
package com.fenvenex.isdk.ui;

public class Logger {

    public static void logError(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
}
