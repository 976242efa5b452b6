package com.fenvenex.isdk;

/**
 * Consumer details of an IMPS payment (the "IFSC" and "consumerDetails" fields). Nothing in the
 * SDK sets them, so they stay empty.
 */
public class AuthSession extends SdkDataBase {
    /**
     * Private and never assigned, so both getters always return the empty string.
     */
    private static String authKey = "";
    private static String authToken = "";

    public static String getAuthKey() {
        return authKey;
    }

    public static String getAuthToken() {
        return authToken;
    }
}
