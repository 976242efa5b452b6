package com.fenvenex.isdk;

/**
 * The debit card number a card-details validation checks against the logged-in customer's cards.
 * Nothing in the SDK sets it, so it stays null and matches no card.
 */
public class UserProfile extends SdkDataBase {
    /**
     * Never assigned in this class, so getUserId always returns null.
     */
    private static String userId = null;

    public static String getUserId() {
        return userId;
    }
}
