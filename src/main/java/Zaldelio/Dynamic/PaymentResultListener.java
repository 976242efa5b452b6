/*
 * Runs when the payment result dialog's button is tapped and decides whether the payment ended in
 * success. It compares the WebView's current URL with the expected redirect URL and checks the
 * activity's mobikwikStatus. On success it finishes the activity and opens RechargeRatingActivity
 * with the order ID and the wishToPay value.
 */
package Zaldelio.Dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

class PaymentResultListener implements View.OnClickListener {
    final GenActionBarActivity activity;
    private final Dialog dialog;
    private final WebView webView;
    private final String redirectUrl;
    private final String wishToPay;

    PaymentResultListener(GenActionBarActivity genActionBarActivity, Dialog cutomDialog,
                          WebView payUWebView, String PaymentRedirectUrl, String Tapped) {
        activity = genActionBarActivity;
        dialog = cutomDialog;
        webView = payUWebView;
        redirectUrl = PaymentRedirectUrl;
        wishToPay = Tapped;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        System.out.println("######### Url is: " + webView.getUrl().toString()
                + "and redurl is-->" + redirectUrl);
        System.out.println("## payment  RechargeTypeOption type is-->"
                + activity.lastRechargeType + "wishToPay is-->"
                + wishToPay + "PaymentTtransactionDate IS-->"
        );
        // Both conditions must hold. A URL that starts with redirectUrl, for example the redirect
        // plus query parameters, passes the first check, and the status must also equal "success"
        // ignoring case. Otherwise only a log line is written and the activity stays open.
        if (webView.getUrl().toString().startsWith(redirectUrl)
                && activity.mobikwikStatus.equalsIgnoreCase("success")) {
            System.out.println("######### Url is in success  : " + webView.getUrl().toString());
            activity.finish();
            Intent intent = new Intent(activity, RechargeRatingActivity.class);
            intent.putExtra("OrderID", activity.orderId);
            intent.putExtra("wishToPay", wishToPay);
            activity.startActivity(intent);
        } else {
            System.out.println("######### Url is in failure  : " + webView.getUrl().toString());
        }
    }
}
