package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.Logger;

import java.util.ArrayList;

/**
 * Static holder for the VPA being created and linked: the new VPA, the chosen account provider
 * (bank), the provider and account lists, the chosen account and the debit card's last six digits
 * and expiry. initialize clears it. Several getter names do not say what they return; each says it
 * below.
 */
public class PaymentState extends SdkDataBase {
    /**
     * Null until initialize runs; getters called before then throw NullPointerException, while
     * setters catch it, log it and drop the value.
     */
    private static PaymentState instance = null;

    private String vpa;
    private String providerId;
    private String bankName;
    private String cardLastDigits;
    private String cardExpiry;
    private ArrayList<AccountItem> providers = new ArrayList<AccountItem>();
    private ArrayList<BankAccount> accounts = new ArrayList<BankAccount>();
    private BankAccount selectedAccount;

    private PaymentState() {
    }

    public static void initialize() {
        // Replacing the instance clears every field: strings to null, both lists to new empty
        // lists, and no selected account.
        instance = new PaymentState();
    }

    /** The VPA being created (sent as payer VPA). */
    public static String getMerchantId() {
        // Reads the same field as getVirtualAddress; setMerchantId changes what both return.
        return instance.vpa;
    }

    public static void setMerchantId(String vpa) {
        try {
            instance.vpa = vpa;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setMerchantId ", e.toString());
        }
    }

    /** The VPA being created. */
    public static String getVirtualAddress() {
        return instance.vpa;
    }

    /** The chosen account provider's id ("10" is the SDK's own bank). */
    public static String getRemarks() {
        return instance.providerId;
    }

    public static void setRemarks(String providerId) {
        try {
            instance.providerId = providerId;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setRemarks ", e.toString());
        }
    }

    /** The chosen account provider's bank name. */
    public static String getPayee() {
        return instance.bankName;
    }

    public static void setPayee(String bankName) {
        try {
            instance.bankName = bankName;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setPayee ", e.toString());
        }
    }

    /** The last six digits of the debit card. */
    public static String getOrderId() {
        return instance.cardLastDigits;
    }

    /**
     * Kept as typed; no length or digit check is made here.
     */
    public static void setOrderId(String cardLastDigits) {
        try {
            instance.cardLastDigits = cardLastDigits;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setOrderId ", e.toString());
        }
    }

    /** The debit card expiry as "MM/yy". */
    public static String getAmount() {
        return instance.cardExpiry;
    }

    /**
     * Stored as given; the "MM/yy" form is not checked here.
     */
    public static void setAmount(String cardExpiry) {
        try {
            instance.cardExpiry = cardExpiry;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setAmount ", e.toString());
        }
    }

    /** The account providers (banks) offered for linking. */
    public static ArrayList<AccountItem> getOrderItems() {
        // Returns the held list itself, so changes a caller makes to it are seen here.
        return instance.providers;
    }

    public static void setOrderItems(ArrayList<AccountItem> providers) {
        try {
            // Keeps the caller's list, not a copy; a null list is stored as is.
            instance.providers = providers;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setOrderItems ", e.toString());
        }
    }

    public static ArrayList<BankAccount> getAccounts() {
        return instance.accounts;
    }

    public static void setAccounts(ArrayList<BankAccount> accounts) {
        try {
            instance.accounts = accounts;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setAccounts ", e.toString());
        }
    }

    public static BankAccount getSelectedAccount() {
        // Null until setSelectedAccount is called after initialize.
        return instance.selectedAccount;
    }

    public static void setSelectedAccount(BankAccount account) {
        try {
            instance.selectedAccount = account;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKPaymentState::setSelectedAccount ", e.toString());
        }
    }
}
