package com.jalvovik.upi;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.PreferenceStore;

/**
 * The UPI token (KEYVALUE of POCUPIGETTKN01) and the app id it was issued for, kept in the SDK's
 * preferences where InitUPI reads "upi_token". A token is rotated once it is a day old.
 */
final class TokenStore {
    private static final String TOKEN_KEY = "upi_token";
    private static final String APP_ID_KEY = "upi_app_id";
    private static final String SAVED_AT_KEY = "upi_token_saved_at";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private static final long TOKEN_LIFETIME_MS = 24L * 60 * 60 * 1000;

    private TokenStore() {
    }

    /**
     * Hex SHA-256 of the app id (the channel, e.g. "POCKETS"), which the gateway and the UPI
     * library know the app by.
     */
    static String getAppIdHash(String appId) {
        try {
            return CryptoUtils.toHex(CryptoUtils.sha256(appId));
        } catch (Exception e) {
            Logger.logError("Error TokenStore::getAppIdHash : ", e.toString());
            // If hashing fails, the raw app id is returned unhashed.
            return appId;
        }
    }

    /** The app id the stored token belongs to, "" when none. */
    static String getStoredAppId(Context context) {
        return PreferenceStore.getString(context, APP_ID_KEY);
    }

    static boolean hasToken(Context context) {
        // Only a non-empty value counts as a token; clear() writes "" rather than removing the
        // key.
        return PreferenceStore.getString(context, TOKEN_KEY).length() > 0;
    }

    static boolean needsRotation(Context context) {
        long savedAt = PreferenceStore.getLong(context, SAVED_AT_KEY);
        // After clear() the saved time is 0, so rotation is always due until a token is saved
        // again.
        return System.currentTimeMillis() - savedAt >= TOKEN_LIFETIME_MS;
    }

    static void saveToken(String keyValue, String appId, Context context) {
        PreferenceStore.putString(context, TOKEN_KEY, keyValue);
        PreferenceStore.putString(context, APP_ID_KEY, appId);
        // The save time is stored with the token, so the one-day lifetime counts from this save.
        PreferenceStore.putLong(context, SAVED_AT_KEY, System.currentTimeMillis());
    }

    static void clear(Context context) {
        PreferenceStore.putString(context, TOKEN_KEY, "");
        PreferenceStore.putString(context, APP_ID_KEY, "");
        PreferenceStore.putLong(context, SAVED_AT_KEY, 0L);
    }
}
