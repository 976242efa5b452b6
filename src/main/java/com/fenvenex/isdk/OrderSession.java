package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.Logger;

/**
 * Static holder for one UPI payment: the payer VPA, the payment remarks and the account chosen to
 * pay from. initialize clears it; getters need it to have run.
 */
public class OrderSession extends SdkDataBase {
    /**
     * Null until initialize runs, so a getter called before then throws NullPointerException.
     */
    private static OrderSession instance = null;

    private String payerVpa;
    private String remarks;
    /**
     * Null until setSelectedAccount runs.
     */
    private BankAccount selectedAccount;

    private OrderSession() {
        payerVpa = "";
        remarks = "";
    }

    public static void initialize() {
        // Drops the previous payment's VPA, remarks and account.
        instance = new OrderSession();
    }

    /** The payer VPA. */
    public static String getMerchantId() {
        return instance.payerVpa;
    }

    public static void setMerchantId(String vpa) {
        try {
            // Before initialize this throws. The exception is only logged and the value is not
            // kept.
            instance.payerVpa = vpa;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKOrderSession::setMerchantId ", e.toString());
        }
    }

    public static String getRemarks() {
        return instance.remarks;
    }

    public static void setRemarks(String remarks) {
        try {
            instance.remarks = remarks;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKOrderSession::setRemarks ", e.toString());
        }
    }

    public static BankAccount getSelectedAccount() {
        return instance.selectedAccount;
    }

    public static void setSelectedAccount(BankAccount account) {
        try {
            instance.selectedAccount = account;
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKOrderSession::setSelectedAccount ", e.toString());
        }
    }
}
