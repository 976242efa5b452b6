/*
 * Keeps a session token and the customer, transaction and mobile details in one static instance
 * created by initialize. The constructor starts the three details as empty strings, while the
 * token stays null until setNoAuthSession runs. Setters other than setCustomerId catch and log the
 * NullPointerException raised before initialize; setCustomerId and every getter let it propagate.
 * setNoAuthDetails replaces all three details at once, while setMobileNo and setCustomerId each
 * change one.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;

public class NoAuthSessionData extends SdkDataBase {
    private static NoAuthSessionData instance = null;

    private String noAuthSession;
    private String customerId;
    private String transactionId;
    private String mobileNo;

    private NoAuthSessionData(Context context) {
        customerId = "";
        transactionId = "";
        mobileNo = "";
    }

    public static String getCustomerId() {
        return instance.customerId;
    }

    static void initialize(Context context) {
        try {
            instance = new NoAuthSessionData(context);
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKNoAuthSessionData::prepareInstance ", e.toString());
        }
    }

    public static void setNoAuthSession(String noAuthSession) {
        try {
            instance.noAuthSession = noAuthSession;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKNoAuthSessionData::setNoAuthSession ", e.toString());
        }
    }

    /**
     * Package-private, so only code in this package can set all three details in one call; null
     * arguments are stored as given.
     */
    static void setNoAuthDetails(String customerId, String transactionId, String mobileNo) {
        try {
            instance.customerId = customerId;
            instance.transactionId = transactionId;
            instance.mobileNo = mobileNo;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKNoAuthSessionData::setNoAuthDetails ", e.toString());
        }
    }

    public static String getTransactionId() {
        return instance.transactionId;
    }

    public static void setMobileNo(String mobileNo) {
        try {
            instance.mobileNo = mobileNo;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKNoAuthSessionData::setMobileNo ", e.toString());
        }
    }

    public static String getMobileNo() {
        return instance.mobileNo;
    }

    public static void setCustomerId(String customerId) {
        instance.customerId = customerId;
    }

    public static String getNoAuthSession() {
        return instance.noAuthSession;
    }
}
