package com.fenvenex.isdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static holder for the customer logged in to a wallet (ICLGN01 reply): customer details, the
 * account and card lists, and the account chosen for the payment. Before any login the getters
 * return empty values (the no-login create-VPA flow reads the session key). Several getter names
 * do not say what they return; each says it below.
 */
public class CustomerSession extends SdkDataBase {
    /**
     * Starts as an empty session, so the getters work before any login. initialize replaces it and
     * drops the earlier customer's lists and choice.
     */
    private static CustomerSession instance = new CustomerSession();

    private String customerName;
    private String sessionKey;
    private String gcaFlag;
    private String otpFlag;
    private String userId;
    private String userName;
    private String mobileNumber;

    /**
     * These start empty rather than null, so the list getters can be read before login.
     */
    private List<String> savingsAccounts = new ArrayList<String>();
    private List<String> creditCardAccounts = new ArrayList<String>();
    private List<String> pocketAccounts = new ArrayList<String>();
    private List<String> debitCards = new ArrayList<String>();
    private List<String> savingsAccountsDisplay = new ArrayList<String>();
    private List<String> creditCardAccountsDisplay = new ArrayList<String>();
    private List<String> pocketAccountsDisplay = new ArrayList<String>();
    private List<String> debitCardsDisplay = new ArrayList<String>();
    private HashMap<String, String[]> debitCardDetails = new HashMap<String, String[]>();

    /**
     * Empty strings until setAccountDetails runs.
     */
    private String accountNumber = "";
    private String accountDisplay = "";
    private String accountType = "";
    private String accountRemarks = "";

    /**
     * These stay null until setCreditCardDetails / setDebitCardDetails run.
     */
    private String[] creditCardDetails;
    private String[] selectedDebitCardDetails;

    private CustomerSession() {
    }

    /** Replaces any earlier customer. */
    public static void initialize(Context context) {
        instance = new CustomerSession();
    }

    /**
     * All seven fields are overwritten together, including with null.
     */
    public static void setCustomerDetails(String name, String sessionKey, String gcaFlag, String otpFlag,
                                          String userId, String userName, String mobile) {
        instance.customerName = name;
        instance.sessionKey = sessionKey;
        instance.gcaFlag = gcaFlag;
        instance.otpFlag = otpFlag;
        instance.userId = userId;
        instance.userName = userName;
        instance.mobileNumber = mobile;
    }

    /** Account numbers by type: savings, credit card, pockets wallet, debit card. */
    public static void setCustomerAccounts(List<String> sba, List<String> ccr, List<String> poc, List<String> dc) {
        // The lists are stored as given, not copied, so later changes by the caller show up here.
        // The display lists must stay index-aligned with these.
        instance.savingsAccounts = sba;
        instance.creditCardAccounts = ccr;
        instance.pocketAccounts = poc;
        instance.debitCards = dc;
    }

    /** Display texts ("TYPE-number") of the same four lists, index-aligned with them. */
    public static void setCustomerAccountsDisplay(List<String> sba, List<String> ccr, List<String> poc, List<String> dc) {
        instance.savingsAccountsDisplay = sba;
        instance.creditCardAccountsDisplay = ccr;
        instance.pocketAccountsDisplay = poc;
        instance.debitCardsDisplay = dc;
    }

    /** Debit card number to {number, display name, expiry}. */
    public static void setDebitCards(HashMap<String, String[]> cards) {
        // The map is kept as given; getDebitCardDetails looks cards up in it by number.
        instance.debitCardDetails = cards;
    }

    /** The account chosen for the payment: number, display text, type code and payment remarks. */
    public static void setAccountDetails(String number, String display, String type, String remarks) {
        instance.accountNumber = number;
        instance.accountDisplay = display;
        instance.accountType = type;
        instance.accountRemarks = remarks;
    }

    public static void setCreditCardDetails(String number, String name, String expiry) {
        // Each call builds a new {number, name, expiry} array and replaces the earlier one.
        instance.creditCardDetails = new String[] { number, name, expiry };
    }

    public static void setDebitCardDetails(String number, String name, String expiry) {
        instance.selectedDebitCardDetails = new String[] { number, name, expiry };
    }

    /** The login session key, sent as SESSIONKEY on every logged-in request. */
    public static String getCustomerId() {
        return instance.sessionKey;
    }

    /** The customer's mobile number. */
    public static String getCustomerSession() {
        return instance.mobileNumber;
    }

    /** The GCA (grid card) flag; "1" means the payment needs grid values. */
    public static String getCustomerMobile() {
        return instance.gcaFlag;
    }

    /** The OTP flag; "1" means the payment needs an OTP. */
    public static String getCustomerEmail() {
        return instance.otpFlag;
    }

    /** The customer's name. */
    public static String getCustomerCity() {
        return instance.customerName;
    }

    /** Savings accounts: numbers, or display texts when display is true. */
    public static List<String> getAccountList(boolean display) {
        // Returns the stored list itself, so a caller's changes alter the session.
        return display ? instance.savingsAccountsDisplay : instance.savingsAccounts;
    }

    /** Credit card accounts: numbers, or display texts when display is true. */
    public static List<String> getAccountIds(boolean display) {
        return display ? instance.creditCardAccountsDisplay : instance.creditCardAccounts;
    }

    /** Pockets wallet accounts: numbers, or display texts when display is true. */
    public static List<String> getAccountTypes(boolean display) {
        return display ? instance.pocketAccountsDisplay : instance.pocketAccounts;
    }

    /** Debit cards: numbers, or display texts when display is true. */
    public static List<String> getAccountNames(boolean display) {
        return display ? instance.debitCardsDisplay : instance.debitCards;
    }

    public static String getAccountNumber() {
        return instance.accountNumber;
    }

    /** The chosen account's type code ("SBA", "POC", ...). */
    public static String getAccountType() {
        return instance.accountType;
    }

    /** The chosen account's display text. */
    public static String getAccountName() {
        return instance.accountDisplay;
    }

    /** The payment remarks typed on the quick checkout screen. */
    public static String getAccountBranch() {
        return instance.accountRemarks;
    }

    /** {number, display name, expiry} of a debit card, or null for an unknown number. */
    public static String[] getDebitCardDetails(String cardNumber) {
        // A number missing from the map gives null, as HashMap.get does.
        return instance.debitCardDetails.get(cardNumber);
    }
}
