package com.fenvenex.isdk;

import Zaldelio.Dynamic.utilies.AppConfig;

/**
 * Constants of the SDK: result codes reported to the app, the tag names of the gateway's XML
 * replies, account type codes, screen texts, and the gateway settings.
 */
public final class AppConstants {

    /**
     * No instances; everything here is static.
     */
    private AppConstants() {
    }

    // ---- Gateway settings (this machine; a test may point them elsewhere before init) ----

    /**
     * The one gateway endpoint every SDK request is posted to: the sandbox/merchant check, the
     * device authentication, the UPI token and list-keys calls and, once stored after device
     * authentication, every UpiRequestFlow request. It sits on the app's backend address.
     */
    public static String GATEWAY_URL = AppConfig.baseUrl + "/isdk/GatewayController";

    /** Host name the pinned gateway certificate's subject must contain. */
    public static String PINNED_HOST = "127.0.0.1";

    /**
     * SHA-1 fingerprints ("AA BB ..." hex pairs, several joined by "|") the gateway certificate
     * must match for the pinned requests.
     */
    public static String PINNED_FINGERPRINTS = "36 79 CA 35 66 87 72 30 4D 30 A5 FB 87 3B 0F A7 7B B7 0D 54";

    /** AES key (16 characters) of the request envelope, shared with the gateway. */
    public static final String ENCRYPTION_KEY = "NorthwindIsdkKey";

    // ---- Codes reported to ActionCallback.selectOption (initialisation) ----

    /** SDK key missing or not valid for this app's signing certificate. */
    public static final int REQ_OTP = 101;
    /** Customer mobile missing, or the gateway refused the merchant (sandbox check). */
    public static final int REQ_ACCOUNT_LIST = 102;
    /** Bank customer id missing. */
    public static final int REQ_FUND_TRANSFER = 103;
    /** Initialisation could not complete (no context, permissions refused, gateway failure). */
    public static final int REQ_STATEMENT = 104;

    // ---- Codes reported to UpdateCallback.onSelect and the wallet listeners ----

    /** The SDK is not initialised. */
    public static final int STEP_LOGIN_CODE = 201;
    /** Payment arguments not valid, or the payment failed. */
    public static final int STEP_CONFIRM_CODE = 202;
    /** The payment outcome is not known yet (IMPS03). */
    public static final int STEP_RECEIPT_CODE = 203;
    /** Neither wallet is active on this device. */
    public static final int STEP_DONE_CODE = 204;
    /** Card details could not be updated (no active wallet). */
    public static final int ACCOUNT_UPDATE_CODE = 301;
    /** No matching account or card was found. */
    public static final int ACCOUNT_LIST_CODE = 302;
    /** The gateway could not be reached or refused the request. */
    public static final int ERROR_NETWORK = 401;
    /** The gateway reported an error. */
    public static final int ERROR_SERVER = 402;
    /** A credit card was chosen. */
    public static final int CHOICE_ONE = 1;
    /** A debit card was chosen. */
    public static final int CHOICE_TWO = 2;

    // ---- Account type codes ----

    public static final String SBA_CODE = "SBA";
    public static final String CCR_CODE = "CCR";
    public static final String POC_CODE = "POC";

    /** Payer bank name shown by the UPI PIN screen when none is known. */
    public static final String BANK_NAME = "Northwind Bank";

    // ---- Tag names of the gateway replies ----

    public static final String RS_PREFIX = "RS";
    public static final String RQ_PREFIX = "RQ";
    public static final String OPERATION_STATUS_KEY = "OperationStatus";
    public static final String OPERATION_CODE_KEY = "OperationCode";
    public static final String OPERATION_ERROR_KEY = "OperationError";
    /**
     * Compared as text; the list callbacks treat "0" as success.
     */
    public static final String STATUS_CODE_KEY = "STATUS_CODE";
    /**
     * Passed to onError when the status is not success.
     */
    public static final String MESSAGE_KEY = "MESSAGE";
    public static final String CAN_KEY = "CAN";
    public static final String LAST_TXN_KEY = "LAST_TXN";
    public static final String TIMESTAMP_KEY = "TIMESTAMP";
    public static final String RETURN_URL_KEY = "RETURN_URL";
    public static final String MERCHANT_DISPLAY_NAME_KEY = "MERCHANT_DISPLAY_NAME";
    public static final String MERCHANT_ACC_NO_KEY = "MERCHANT_ACC_NO";
    public static final String MERCHANT_CATEGORY_KEY = "MERCHANT_CATEGORY";
    public static final String USER_LOGIN_ISDK_PREF_KEY = "USER_LOGIN_ISDK_PREF";
    public static final String ISDK_ACK_MOBILE_KEY = "ISDK_ACK_MOBILE";
    public static final String CUST_NAME_KEY = "CUST_NAME";
    public static final String SESSION_KEY_NAME = "SESSION_KEY";
    public static final String GCA_FLAG_KEY = "GCA_FLAG";
    public static final String OTP_FLAG_KEY = "OTP_FLAG";
    /**
     * Appears once per list item, and the list callbacks collect every one.
     */
    public static final String RECORD_KEY = "RECORD";
    public static final String ORDER_DETAILS_KEY = "ORDER_DETAILS";
    public static final String USER_DETAILS_KEY = "USER_DETAILS";
    public static final String DEBIT_CARD_INFO_KEY = "DEBIT_CARD_INFO";
    public static final String FS_ID_KEY = "FS_ID";
    /**
     * Together with ACCOUNT_NAME, it is read into each BankAccount by the account list callbacks.
     */
    public static final String ACCOUNT_NUMBER_KEY = "ACCOUNT_NUMBER";
    public static final String ACCOUNT_NAME_KEY = "ACCOUNT_NAME";
    public static final String ACCOUNT_TYPE_KEY = "ACCOUNT_TYPE";
    public static final String DEBIT_CARD_NUMBER_KEY = "DEBIT_CARD_NUMBER";
    public static final String CARD_EXPIRY_DATE_KEY = "CARD_EXPIRY_DATE";
    public static final String CARD_DISPLAY_NAME_KEY = "CARD_DISPLAY_NAME";
    public static final String ORDER_ID_KEY = "ORDER_ID";
    public static final String AMOUNT_KEY = "AMOUNT";
    public static final String USER_ID_KEY = "USER_ID";
    /**
     * Lower case, unlike the other tag names, and tag lookup is case-sensitive.
     */
    public static final String USER_NAME_LOWER_KEY = "user_name";
    /**
     * Differs from MOBILE_NO; tag names are matched exactly, so the two are not interchangeable.
     */
    public static final String MOBILE_NUMBER_KEY = "MOBILE_NUMBER";
    public static final String MOBILE_NO_KEY = "MOBILE_NO";
    public static final String REGISTRATION_NO_KEY = "REGISTRATION_NO";
    public static final String AUTH_CHAR_1_KEY = "AUTH_CHAR_1";
    public static final String AUTH_CHAR_2_KEY = "AUTH_CHAR_2";
    public static final String AUTH_CHAR_3_KEY = "AUTH_CHAR_3";
    public static final String CARD_NO_KEY = "CARD_NO";

    // ---- Screen texts ----

    public static final String SERVICE_UNAVAILABLE_MESSAGE = "Sorry!We are unable to service your request at this moment.Please try again after some time.";
    public static final String LOGIN_TITLE = "Quick Checkout";
    public static final String UPI_CHECKOUT_TITLE = "UPI Checkout";
    public static final String OTP_TITLE = "Verify OTP";
    public static final String GRID_CONFIRMATION_TITLE = "Grid Confirmation";
    public static final String GRID_INSTRUCTION_MESSAGE = "Enter the numbers from your grid card at the positions shown below.";
    public static final String USER_ID_PROMPT = "User ID";
    public static final String PASSWORD_PROMPT = "Password";
    public static final String LOGIN_PIN_PROMPT = "Enter your login PIN";
    public static final String OTP_PROMPT = "Enter OTP";
    public static final String SUBMIT_LABEL = "Submit";
    public static final String NUMBERS_LABEL = "Numbers";
    public static final String UPI_MERCHANT_LABEL = "Pay to";
    public static final String MERCHANT_LABEL = "Merchant";
    public static final String AMOUNT_LABEL = "Amount";
    public static final String SAVINGS_ACCOUNT_LABEL = "Savings Account";
    public static final String CREDIT_CARD_LABEL = "Credit Card";
    public static final String POCKET_WALLET_LABEL = "Pockets Wallet";
    public static final String DEBIT_CARD_LABEL = "Debit Card";
}
