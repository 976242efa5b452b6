package com.fenvenex.isdk;

/**
 * The credit card number a card-details validation checks against the logged-in customer's
 * accounts. Nothing in the SDK sets it, so it stays null and matches no account.
 */
public class SessionStore extends SdkDataBase {
    /**
     * Never assigned in this class, so getSessionId always returns null.
     */
    private static String sessionId = null;

    public static String getSessionId() {
        return sessionId;
    }
}
