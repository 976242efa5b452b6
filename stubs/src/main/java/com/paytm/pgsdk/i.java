// Stand-in for the Paytm PG SDK: `i` is the obfuscated PaytmPaymentTransactionCallback (six-method version).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface i {
    /** onTransactionResponse: the gateway's answer for a finished transaction (STATUS, RESPCODE, RESPMSG, ...). */
    void a(Bundle inResponse);

    /** networkNotAvailable */
    void a();

    /** clientAuthenticationFailed */
    void a(String inErrorMessage);

    /** someUIErrorOccurred */
    void b(String inErrorMessage);

    /** onErrorLoadingWebPage */
    void a(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    /** onBackPressedCancelTransaction */
    void b();
}
