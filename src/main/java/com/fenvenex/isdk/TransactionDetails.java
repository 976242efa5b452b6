package com.fenvenex.isdk;

/**
 * A customer profile from the gateway (ISDKISDKGRIDVAL) that pre-fills the new-user form. A new
 * instance holds empty texts, for an empty form. The getter names do not say what they return;
 * each says it below.
 */
public class TransactionDetails {
    /**
     * Empty-string defaults give the no-argument form empty fields; the other constructor stores
     * its arguments unchanged.
     */
    private String firstName = "";
    private String lastName = "";
    private String dateOfBirth = "";
    private String email = "";
    private String stateCode = "";
    private String mobileNumber = "";

    public TransactionDetails() {
    }

    /**
     * Argument order is first name, last name, date of birth, email, state code, mobile number;
     * UserDetailsCallback passes them in that order.
     */
    TransactionDetails(String firstName, String lastName, String dateOfBirth, String email, String stateCode,
                       String mobileNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.email = email;
        this.stateCode = stateCode;
        this.mobileNumber = mobileNumber;
    }

    /** First name. */
    public String getReferenceNo() {
        return firstName;
    }

    /** Last name. */
    public String getTransactionId() {
        return lastName;
    }

    /** Date of birth, "MM/dd/yyyy hh:mm:ss aa". */
    public String getRemarks() {
        return dateOfBirth;
    }

    /** Email address. */
    public String getTransactionDate() {
        return email;
    }

    /** State code. */
    public String getStatus() {
        return stateCode;
    }

    /** Mobile number. */
    public String getAmount() {
        return mobileNumber;
    }
}
