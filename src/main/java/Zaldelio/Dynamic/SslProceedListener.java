/*
 * Dialog button handler for an SSL error prompt. Choosing it calls proceed on the stored
 * SslErrorHandler, so the WebView continues loading despite the certificate error.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;
    private final SslErrorHandler sslHandler;

    SslProceedListener(GenActionBarActivity activity, SslErrorHandler sslHandler) {
        this.activity = activity;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        sslHandler.proceed();
    }
}
