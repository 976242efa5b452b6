/*
 * Receives callbacks through the Paytm SDK interface and turns them into payment responses that
 * the activity submits. The three callbacks that carry an error message build a failure response
 * from the stored order id and amount. a(Bundle) converts the returned bundle instead, a() only
 * logs, and b() does nothing.
 */
package Zaldelio.Dynamic;

import android.os.Bundle;
import android.util.Log;

class PaytmCallback implements com.paytm.pgsdk.i {
    final GenActionBarActivity activity;
    private final String orderId;
    private final String wishToPay;

    PaytmCallback(GenActionBarActivity activity, String orderId, String wishToPay) {
        this.activity = activity;
        this.orderId = orderId;
        this.wishToPay = wishToPay;
    }


    @Override
    public void b(String inErrorMessage) {
        Log.i("Error", "someUIErrorOccurred :" + inErrorMessage);
        activity.submitPaymentResponse(activity.buildFailureResponse(orderId, wishToPay, inErrorMessage));
    }

    @Override
    public void a(Bundle inResponse) {
        String str = "Bundle{";
        Log.i("Error", "onTransactionSuccess :" + inResponse);
        Log.i("#####Zaldelio", inResponse.getString("RESPMSG"));
        // Every key and value is appended into one log string of the form "Bundle{ K => V;
        // }Bundle". The bundle is then handed to buildPaytmResponse with an empty second argument.
        for (String key : inResponse.keySet()) {
            str += " " + key + " => " + inResponse.get(key) + ";";
        }
        str += " }Bundle";
        Log.d("paytm error", str);
        activity.submitPaymentResponse(activity.buildPaytmResponse(inResponse,""));
    }

    @Override
    public void a() {
        Log.i("Error", "networkNotAvailable");
    }

    @Override
    public void a(String inErrorMessage) {
        Log.i("Error", "clientAuthenticationFailed :" + inErrorMessage);
        activity.submitPaymentResponse(activity.buildFailureResponse(orderId, wishToPay, inErrorMessage));
    }

    @Override
    public void b() {

    }

    @Override
    public void a(int inErrorCode, String inErrorMessage, String inFailingUrl) {
        Log.i("Error", "onErrorLoadingWebPage arg0  :" + inErrorCode);
        // The error code is folded into the message text, e.g. "Page not found(Error code: 404)".
        activity.submitPaymentResponse(activity.buildFailureResponse(orderId, wishToPay, inErrorMessage + "(Error code: " + inErrorCode + ")"));
    }
}
