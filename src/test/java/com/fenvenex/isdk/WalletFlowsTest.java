/*
 * Drives the SDK's wallet checkout and its SMS device registration end to end against the gateway,
 * each test pushing the SDK's screens by view text and waiting on the gateway's recorded state.
 * The helper checkout fakes the device id, authenticates, sets up order ORD4001 and starts the
 * wallet flow with a callback that forwards to the app and keeps the reported card choice in the
 * choice field. The helper login builds on checkout, so every wallet test starts from the same
 * order, and views walks the view tree that find-style lookups rely on.
 */
package com.fenvenex.isdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.fenvenex.isdk.callback.DataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import server.Gateway;

/** The SDK's wallet checkout and SMS device registration against the bank-gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowsTest extends GatewayTest {

    /** The card choice the SDK reports to the wallet listener (onCount). */
    int choice;


    /**
     * Job 4: iMobile login, account choice, quick checkout, grid card, transfer.
     */
    @Test
    public void walletCheckoutWithGridCard() throws Exception {
        Activity sdk = login("356938035643809", "asha01", "Asha#77");
        find(sdk, Spinner.class, null).setSelection(1);
        click(sdk, "Submit");
        // The account number text appears only once the chosen account has been accepted, so the
        // next Submit acts on the quick checkout screen rather than a stale one.
        waitUntil(() -> find(sdk, TextView.class, "SBA-000101500111") != null);
        click(sdk, "Submit");
        // Three editable fields mean the grid card challenge is up; index order is the
        // breadth-first order from views.
        waitUntil(() -> views(sdk, EditText.class).size() == 3);
        String[] grid = {"47", "19", "38"};
        for (int i = 0; i < 3; i++) {
            views(sdk, EditText.class).get(i).setText(grid[i]);
        }
        click(sdk, "Submit");
        // The first attempt is meant to fail: the toast proves a mismatch is caught before any
        // payment is saved.
        waitUntil(() -> "Grid values do not match".equals(ShadowToast.getTextOfLatestToast()));
        // Only the third field is changed; the first two values stay as typed, so the retry
        // differs in one cell.
        views(sdk, EditText.class).get(2).setText("83");
        click(sdk, "Submit");
        waitUntil(() -> !gateway.savedPayments().isEmpty());
        Gateway.Payment paid = gateway.payments().get(0);
        // The amount string "299" given to OrderData comes back formatted as "299.00".
        assertEquals("ORD4001 299.00 000101500111 ICCTWICI SUCCESS", paid.orderId + " " + paid.amount + " " + paid.payer + " " + paid.mode + " " + paid.status);
        Map<String, String> saved = gateway.savedPayments().get(0);
        // The saved result must carry the same reference the gateway gave the payment, tying the
        // app-side record to the transfer.
        assertEquals("TXN_SUCCESS " + paid.reference, saved.get("status") + " " + saved.get("txnId"));
        assertEquals(4701.0, gateway.balance("000101500111"), 0.001);
    }

    /** Job 4, OTP path: a Pockets login's OTP flag asks for an OTP (ICIGENOTP01), checked with the transfer (ICIVEROTP01). */
    @Test
    public void walletCheckoutWithOtp() throws Exception {
        Activity sdk = checkout("356938035643809");
        ((View) find(sdk, TextView.class, "Pay with Pockets").getParent()).performClick();
        type(sdk, "Enter your login PIN", "1357");
        click(sdk, "Submit");
        waitUntil(() -> find(sdk, TextView.class, "Select Account") != null);
        find(sdk, Spinner.class, null).setSelection(1);
        click(sdk, "Submit");
        // The second Submit passes the quick checkout step; the OTP screen follows it.
        click(sdk, "Submit");
        type(sdk, "Enter OTP", "000000");
        click(sdk, "Submit");
        // A wrong OTP must be refused by the SDK before the real one is tried.
        waitUntil(() -> "Incorrect OTP".equals(ShadowToast.getTextOfLatestToast()));
        // The correct OTP is read from the gateway under the customer id the SDK's session holds
        // after login.
        type(sdk, "Enter OTP", gateway.otp(CustomerSession.getCustomerId()));
        click(sdk, "Submit");
        waitUntil(() -> !gateway.savedPayments().isEmpty());
        Gateway.Payment paid = gateway.payments().get(0);
        assertEquals("ORD4001 000101500111 ICCTWICI TXN_SUCCESS " + paid.reference, paid.orderId + " " + paid.payer + " "
                + paid.mode + " " + gateway.savedPayments().get(0).get("status") + " " + gateway.savedPayments().get(0).get("txnId"));
        assertEquals(4701.0, gateway.balance("000101500111"), 0.001);
    }

    /** Job 4, neither flag: an iMobile customer without a grid card pays at once (ICCTWICI02). */
    @Test
    public void walletCheckoutDirect() throws Exception {
        Activity sdk = login("356938035640104", "leela04", "Leela#44");
        find(sdk, Spinner.class, null).setSelection(1);
        click(sdk, "Submit");
        click(sdk, "Submit");
        waitUntil(() -> !gateway.savedPayments().isEmpty());
        // The last operation the gateway recorded must be the direct transfer, showing no grid or
        // OTP step ran in between.
        assertEquals("ICCTWICI02 TXN_SUCCESS", gateway.operations().get(gateway.operations().size() - 1) + " " + gateway.savedPayments().get(0).get("status"));
        assertEquals(601.0, gateway.balance("000101500144"), 0.001);
    }

    /** Job 4, card choice: the credit card's details (ICIGETCARDDTLS) are saved for the payment (ICISAVECRDPMTDTLS). */
    @Test
    public void walletCardChoice() throws Exception {
        Activity sdk = login("356938035643809", "asha01", "Asha#77");
        // Index 1 is the second spinner in breadth-first order; hidden spinners count too, so the
        // index stays stable.
        views(sdk, Spinner.class).get(1).setSelection(1);
        click(sdk, "Submit");
        // choice starts at 0 and changes only when the SDK calls onCount, so non-zero means the
        // choice was reported.
        waitUntil(() -> choice != 0);
        assertEquals("CC 5241830000004455 " + AppConstants.CHOICE_ONE, gateway.savedCard("9810000101") + " " + choice);
        // After the card choice the SDK screen closes itself rather than going on to a transfer.
        assertEquals(true, sdk.isFinishing());
    }

    /** Job 1: neither wallet active; consent, the registration SMS, ISDKUSERACT01 until active. */
    @Test
    public void registerDeviceBySms() throws Exception {
        String imei = "356938035640001";
        // The device id must be set before authenticate, so the registration uses this IMEI.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        authenticate();
        UpiRequestFlow.startVpaCreationFlow(app, null);
        Activity sdk = open(app);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Northwind Quick Pay", shadowOf(consent).getTitle().toString());
        // Accepting the consent dialog is what starts the registration SMS.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The SMS has not reached the bank yet: the status check answers pending and the SDK sends again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitUntil(() -> gateway.operations().contains("ISDKUSERACT01"));
        // No device is bound yet because the SMS has not been delivered to the gateway.
        assertEquals(null, gateway.device(imei));
        assertEquals("5676712", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // Hands the SDK's last SMS text to the gateway as if it came from this mobile no.
        gateway.receiveSms("9810000102", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        waitUntil(() -> {
            // Each poll advances the main looper 9 seconds so the SDK's delayed status checks get
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            return gateway.device(imei) != null;
        });
        assertEquals("9810000102", gateway.device(imei));
        waitUntil(() -> "Mobile Registration Completed Successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ helpers

    /** Device authentication as the init flow runs it past its checks, an order, then the wallet entry with the app's callback. */
    Activity checkout(String imei) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        authenticate();
        // Empty strings fill the remaining order fields; only id, amount and currency matter here.
        OrderData.initialize("ORD4001", "299", "INR", "", "", "");
        UpiRequestFlow.startWalletPaymentFlow(app, new DataCallback() {
            public void onPrepare() {
            }

            public void onDataResult(String orderId, String message, String reference, String wallet) {
                app.onFormResult(orderId, message, reference, wallet);
            }

            public void onStatusCode(int code) {
                app.onSelect(code);
            }

            public void onCount(int total) {
                // Kept in the test's field so walletCardChoice can wait for and check it.
                choice = total;
            }

            public void onDismiss() {
                app.retry();
            }
        });
        // open returns the SDK activity the wallet flow launched; idle lets its first screen
        // settle.
        Activity sdk = open(app);
        idle();
        return sdk;
    }

    /** The iMobile login with user id and password, up to the account choice. */
    Activity login(String imei, String userId, String password) throws Exception {
        Activity sdk = checkout(imei);
        type(sdk, "User ID", userId);
        type(sdk, "Password", password);
        click(sdk, "Submit");
        // Waiting for the account screen makes a failed login show up as a timeout here, not
        // later.
        waitUntil(() -> find(sdk, TextView.class, "Select Account") != null);
        return sdk;
    }

    /** The shown views of the type (drop-downs also when hidden), in layout order. */
    static <T extends View> List<T> views(Activity a, Class<T> type) {
        List<T> list = new ArrayList<>();
        // A breadth-first walk from the window's decor view; remove(0) takes the oldest view
        // first.
        List<View> queue = new ArrayList<>(List.of(a.getWindow().getDecorView()));
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            // Spinners are kept even when not shown, so their indices do not shift as screens hide
            // them.
            if (type.isInstance(v) && (v.isShown() || v instanceof Spinner)) {
                list.add(type.cast(v));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return list;
    }
}
