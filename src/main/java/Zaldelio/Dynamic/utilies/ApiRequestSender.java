/*
 * Sends wallet API calls as POST requests whose parameters are URL-encoded into the query string,
 * and reports results to the PropertySetter given at construction. Each public method builds the
 * URL, creates a Volley queue and enqueues a request whose listeners hold this sender and the
 * request type. On the register and OTP paths, the response listeners forward the body, and the
 * register error listener forwards the VolleyError, to callback.setProperty(requestType, ...) when
 * the callback is non-null.
 */
package Zaldelio.Dynamic.utilies;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiRequestSender {
    /**
     * Listeners read this through their owner reference and skip delivery when it is null.
     */
    PropertySetter callback = null;
    Context context;

    public ApiRequestSender(PropertySetter callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void sendMobileRequest(Context context, final String requestType, String mobile) throws ServiceException {

        // A new queue is created on every call from the context argument, not from the field.
        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        // Pairs begin with '&', so the AppConfig base URL is expected to already contain a query
        // part.
        String url = AppConfig.itzcashWalletApiUrl + "&requesttype=" + requestType + "&mobile=" + encodeParam(mobile);
        System.out.println("#########Request is: " + url);
        // POST request (method 1)
        JsonBodyRequest jsonPostRequest = new JsonBodyRequest(this, 1, url, new StringResponseListener(this, requestType), new VolleyErrorForwarder(this, requestType));

        queue.add(jsonPostRequest);
    }

    public void verifyWalletOtp(Context context, final String requestType, String walletId, String mobile, String otp) throws ServiceException {

        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        String encodedOtp = encodeParam(otp);
        String url = AppConfig.itzcashWalletApiUrl + "&requesttype=" + requestType + "&walletid=" + encodeParam(walletId) + "&mobile=" + encodeParam(mobile) + "&otp=" + encodedOtp;
        // the OTP is masked in the log
        System.out.println("#########Request is: " + url.replace("&otp=" + encodedOtp, "&otp=****"));
        JsonPostRequest jsonPostRequest = new JsonPostRequest(this, 1, url, new WalletResponseListener(this, requestType), new VolleyErrorHandler(this, requestType));

        queue.add(jsonPostRequest);
    }

    public void registerUser(Context context, final String requestType, String fname, String mname, String lname, String mobile) throws ServiceException {

        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        String url = AppConfig.itzcashWalletApiUrl + "&requesttype=" + requestType + "&fname=" + encodeParam(fname) + "&mname=" + encodeParam(mname) + "&lname=" + encodeParam(lname) + "&mobile=" + encodeParam(mobile);
        System.out.println("#########Request is: " + url);
        RegisterRequest jsonPostRequest = new RegisterRequest(this, 1, url, new RegisterResponseListener(this, requestType), new RegisterErrorListener(this, requestType));

        queue.add(jsonPostRequest);
    }

    /**
     * Encodes as UTF-8. A null value becomes the literal text "null", so a missing mname is sent
     * as mname=null.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
