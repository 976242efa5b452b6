/*
 * Drives navigation in a payment WebView: each followed link is reloaded in the same view, and its
 * URL sets the activity's mobikwikStatus to success or failure; certificate errors cancel the
 * load.
 */
package Zaldelio.Dynamic;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {
    /**
     * Activity whose mobikwikStatus field this client overwrites on every navigation.
     */
    final GenActionBarActivity activity;

    PaymentWebViewClient(GenActionBarActivity genActionBarActivity) {
        activity = genActionBarActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the page load on any certificate error instead of proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("######### Url is: " + url);
        view.loadUrl(url);
        // A URL such as pay?status=success&id=1 marks success; any other URL overwrites it with
        // failure, so the last navigation decides.
        if (url.contains("status=success")) {
            activity.mobikwikStatus = "success";
            System.out.println("######### Url is in if : " + view.getUrl().toString());
        } else {
            activity.mobikwikStatus = "failure";
            System.out.println("######### Url is in else: " + view.getUrl().toString());
        }
        // Returning true means WebView does not load the URL itself, since loadUrl above already
        // did.
        return true;
    }
}
