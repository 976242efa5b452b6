package com.fenvenex.isdk;

/**
 * An account provider (bank) a VPA can be linked to.
 */
public class AccountItem {
    /**
     * The getter names differ from these fields; the getters' comments give the mapping.
     */
    private final String typeCode;
    private final String providerId;
    private final String bankName;

    public AccountItem(String typeCode, String providerId, String bankName) {
        this.typeCode = typeCode;
        this.providerId = providerId;
        this.bankName = bankName;
    }

    /** "10" for the SDK's own bank. */
    public String getTypeCode() {
        return typeCode;
    }

    /** The provider id, sent as ACCOUNT_PROVIDER. */
    public String getRemarks() {
        return providerId;
    }

    /** The bank name. */
    public String getPayee() {
        return bankName;
    }
}
