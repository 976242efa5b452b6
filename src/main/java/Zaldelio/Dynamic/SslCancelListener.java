/*
 * Dialog button handler for an SSL error prompt. Choosing it calls cancel on the stored
 * SslErrorHandler, so the WebView stops loading the page that has the certificate error.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;
    private final SslErrorHandler sslHandler;

    SslCancelListener(GenActionBarActivity activity, SslErrorHandler sslHandler) {
        this.activity = activity;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        sslHandler.cancel();
    }
}
