/*
 * Holds one order's id, amount, currency, description and customer contacts, all as strings, in a
 * static instance that initialize replaces as a whole. The amount keeps the caller's text and is
 * only formatted on read by getFormattedAmount, and getIntentOrderId derives a prefixed id from
 * the stored one. Every accessor requires initialize to have run.
 */
package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class OrderData extends SdkDataBase {
    private static OrderData instance = null;

    private String orderId;
    private String amount;
    private String currency;
    private String description;
    private String customerEmail;
    private String customerMobile;

    private OrderData(String orderId, String amount, String currency, String description, String customerEmail,
                      String customerMobile) {
        this.orderId = orderId;
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.customerEmail = customerEmail;
        this.customerMobile = customerMobile;
    }

    public static String getOrderId() {
        return instance.orderId;
    }

    static void initialize(String orderId, String amount, String currency, String description,
                           String customerEmail, String customerMobile) {
        try {
            instance = new OrderData(orderId, amount, currency, description, customerEmail, customerMobile);
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKOrder::prepareInstace ", e.toString());
        }
    }

    /**
     * Prefixes the stored id with SDK, e.g. 1234 becomes SDK1234; a null id gives SDKnull, because
     * string concatenation renders null that way.
     */
    public static String getIntentOrderId() {
        String strOrderId;
        try {
            strOrderId = "SDK" + getOrderId();
        } catch (Exception e) {
            Logger.logError("getOrderIDForIntentCall : ", e.toString());
            strOrderId = getOrderId();
        }
        return strOrderId;
    }

    /**
     * Parses the amount text and prints it with exactly two decimals using US symbols, so the
     * separator is a dot whatever the device locale: 12.5 becomes 12.50 and 1234 becomes 1234.00,
     * with no grouping because the pattern has none. Text that does not parse, such as abc, and a
     * null amount are returned unchanged.
     */
    public static String getFormattedAmount() {
        String amount;

        try {
            DecimalFormat amtFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

            double amt = Double.parseDouble(instance.amount);
            amount = amtFormat.format(amt);
        } catch (Exception e) {
            amount = instance.amount;
        }
        return amount;
    }

    public static String getCurrency() {
        return instance.currency;
    }

    public static String getDescription() {
        return instance.description;
    }

    public static String getCustomerEmail() {
        return instance.customerEmail;
    }

    public static String getCustomerMobile() {
        return instance.customerMobile;
    }
}
