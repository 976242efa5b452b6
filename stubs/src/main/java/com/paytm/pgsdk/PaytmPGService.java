// Stand-in for the Paytm PG SDK (com.paytm.pgsdk.PaytmPGService): there is no Paytm gateway here, so no money
// moves. A started transaction is answered once, on the main thread, through the callback: networkNotAvailable
// without a connection, otherwise onTransactionResponse with the order echoed and STATUS TXN_FAILURE, unless
// a test has called setNextPaymentSucceeds(true) beforehand (then TXN_SUCCESS, for that one transaction).
// c()/b() are the obfuscated getProductionService()/getStagingService().
package com.paytm.pgsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PaytmPGService {
    private static PaytmPGService production;
    private static PaytmPGService staging;
    private static boolean nextPaymentSucceeds;

    private PaytmOrder order;

    private PaytmPGService() {
    }

    /** getProductionService() */
    public static synchronized PaytmPGService c() {
        if (production == null) {
            production = new PaytmPGService();
        }
        return production;
    }

    /** getStagingService() */
    public static synchronized PaytmPGService b() {
        if (staging == null) {
            staging = new PaytmPGService();
        }
        return staging;
    }

    /** For tests only: the next transaction started is answered as paid. */
    public static synchronized void setNextPaymentSucceeds(boolean succeeds) {
        nextPaymentSucceeds = succeeds;
    }

    public synchronized void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    /**
     * Both flags are ignored and no screen opens here, unlike the Paytm SDK, which starts its own
     * payment page; the result comes only through the callback.
     */
    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
            boolean sendAllChecksumResponseParamsToPG, final i callback) {
        final boolean online = isConnected(context);
        final Bundle response = online ? answer(order) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    callback.a();
                } else {
                    callback.a(response);
                }
            }
        });
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Bundle answer(PaytmOrder order) {
        boolean paid;
        synchronized (PaytmPGService.class) {
            paid = nextPaymentSucceeds;
            nextPaymentSucceeds = false;
        }
        Map<String, String> params = order.getRequestParamMap();
        String orderId = params.get("ORDER_ID");
        Bundle b = new Bundle();
        b.putString("ORDERID", orderId);
        b.putString("MID", params.get("MID"));
        b.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        b.putString("CURRENCY", "INR");
        b.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        if (paid) {
            b.putString("STATUS", "TXN_SUCCESS");
            b.putString("RESPCODE", "01");
            b.putString("RESPMSG", "Txn Successful.");
            b.putString("TXNID", "TXN" + Math.abs((long) String.valueOf(orderId).hashCode()));
        } else {
            b.putString("STATUS", "TXN_FAILURE");
            b.putString("RESPCODE", "227");
            b.putString("RESPMSG", "Transaction failed.");
            b.putString("TXNID", "");
        }
        return b;
    }
}
