/*
 * Immutable holder for one linked account: the constructor stores all nine values and each getter
 * returns its field unchanged. Nothing is checked or parsed, so null, empty or malformed text is
 * kept exactly as passed.
 */
package com.fenvenex.isdk;

/**
 * A bank account linked to a VPA, as the gateway lists it.
 */
public class BankAccount {
    private final String accountNumber;
    private final String maskedAccountNumber;
    private final String accountName;
    private final String ifsc;
    private final String defaultFlag;
    private final String defaultDebit;
    private final String defaultCredit;
    private final String virtualAddress;
    /**
     * Kept as text and read back only through getAccountId.
     */
    private final String pinLength;

    /**
     * Nine positional String parameters: swapping two of them still compiles, so callers must keep
     * this order.
     */
    public BankAccount(String accountNumber, String maskedAccountNumber, String accountName, String ifsc,
                    String defaultFlag, String defaultDebit, String defaultCredit, String virtualAddress,
                    String pinLength) {
        this.accountNumber = accountNumber;
        this.maskedAccountNumber = maskedAccountNumber;
        this.accountName = accountName;
        this.ifsc = ifsc;
        this.defaultFlag = defaultFlag;
        this.defaultDebit = defaultDebit;
        this.defaultCredit = defaultCredit;
        this.virtualAddress = virtualAddress;
        this.pinLength = pinLength;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Supplied by the caller, not derived from accountNumber here.
     */
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getIfsc() {
        return ifsc;
    }

    /** "D" for the VPA's default account. */
    public String getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Returned as given; this class gives no meaning to its values.
     */
    public String getDefaultDebit() {
        return defaultDebit;
    }

    public String getDefaultCredit() {
        return defaultCredit;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    /** The length of the account's UPI PIN, which the PIN screen asks for. */
    public String getAccountId() {
        return pinLength;
    }
}
