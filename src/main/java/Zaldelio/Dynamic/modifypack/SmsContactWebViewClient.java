/*
 * Keeps navigation of the contact-us page inside its WebView and reports the page state to the
 * owning fragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class SmsContactWebViewClient extends WebViewClient {

final SmsContactUsListFragment owner;

private final AlertDialog errorDialog;

SmsContactWebViewClient(SmsContactUsListFragment owner, AlertDialog errorDialog) {
    this.owner = owner;
    this.errorDialog = errorDialog;
}

@Override
public void onPageFinished(WebView view, final String url) {

    //hide progress dialog

    if (owner.progressDialog.isShowing()) {
        // onPageFinished fires for each page that finishes loading, so the dialog is dismissed
        // only while it is still showing.
        owner.progressDialog.dismiss();
    }


}

@Override
public void onReceivedError(WebView view, int errorCode, String
        description, String failingUrl) {

    Toast.makeText(owner.navActivity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
    errorDialog.setTitle("Error");
    errorDialog.setMessage(description);
    errorDialog.setButton("OK", new ErrorDialogClickListener(this));
    errorDialog.show();
}

@Override
public boolean shouldOverrideUrlLoading(WebView view, final String url) {

    view.loadUrl(url);

    // Returning true after loading the link here keeps it in this view instead of handing it to
    // another app.
    return true;
}
}// end SmsContactWebViewClient
