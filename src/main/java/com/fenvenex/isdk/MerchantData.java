/*
 * Holds the merchant's id, name and key in one static instance created by initialize, plus return
 * and cancel URLs and contact details that are set afterwards. Every accessor goes through the
 * static instance, so initialize must run first. Only setMerchantDetails catches and logs the
 * resulting NullPointerException; the other setters and the getters let it propagate. A new
 * initialize call replaces the whole instance, so URLs and contact details set earlier become null
 * again.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;

public final class MerchantData extends SdkDataBase {
    private static MerchantData instance = null;

    private String merchantMobile;
    private String merchantEmail;
    private String merchantId;
    private String merchantName;
    private String merchantKey;
    private String returnUrl;
    private String cancelUrl;

    /**
     * URLs, mobile and email start as null until their setters run.
     */
    private MerchantData(Context context, String merchantId, String merchantName, String merchantKey) {
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.merchantKey = merchantKey;
    }

    public static String getMerchantId() {
        return instance.merchantId;
    }

    static void initialize(Context context, String merchantId, String merchantName, String merchantKey) {
        try {
            instance = new MerchantData(context, merchantId, merchantName, merchantKey);
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKMerchant::prepareInstace ", e.toString());
        }
    }

    public static void setReturnUrl(String returnUrl) {
        instance.returnUrl = returnUrl;
    }

    public static void setMerchantDetails(String merchantMobile, String merchantEmail) {

        try {
            instance.merchantMobile = merchantMobile;
            instance.merchantEmail = merchantEmail;
        } catch (Exception e1) {
            Logger.logError("Error Occured in ISDKMerchant::setMerchantDetails ", e1.toString());
        }
    }

    public static String getMerchantName() {
        return instance.merchantName;
    }

    public static void setCancelUrl(String cancelUrl) {
        instance.cancelUrl = cancelUrl;
    }

    public static String getMerchantKey() {
        return instance.merchantKey;
    }

    public static String getMerchantMobile() {
        return instance.merchantMobile;
    }

    public static String getReturnUrl() {
        return instance.returnUrl;
    }

    public static String getCancelUrl() {
        return instance.cancelUrl;
    }
}
