package com.fenvenex.isdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import com.fenvenex.isdk.callback.ProgressCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import server.Gateway;

/**
 * The payment SDK from the app (GenActionBarActivity) against the bank-gateway stand-in. The licence
 * checks stay in force, so the flows after job 1 begin behind them: the test runs device
 * authentication (ISDK0002) itself and marks the SDK initialised as its init flow would.
 */
@RunWith(RobolectricTestRunner.class)
public class UpiFlowsTest extends GatewayTest {


    @Before
    public void notInitialized() {
        IsdkInitializer.getInstance(app).isInitialized = false;
    }

    // ------------------------------------------------------------------ part 1

    /**
     * Job 1: a recharge paid by UPI: the order, MakePaymentInitialization, then the SDK, whose key
     * check refuses; the app shows its popup.
     */
    @Test
    public void upiFromAppEndsInConnectionFailed() throws Exception {
        AppConfig.vcNo = "02510000101";
        // as the recharge screen's pay button hands it on (RechargeClickListener), UPI chosen
        app.startRecharge("9810000101", "CURRENT", "1", 299, 0, 0, "", "", "", "", 299f, "", "UPI",
                0, 0, "", "", "", "", "", "", 0, 0.0D, 0.0D, "", 0, null, "", 0);
        Activity permissions = open(app);
        server.Legacy.Order order = server.model().legacy().orders().get(0);
        assertEquals("CURRENT 299 UPI", order.type + " " + order.amount + " " + order.status);
        assertTrue(permissions.isFinishing());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Couldnot connect to UPI", popup());
        assertEquals(new ArrayList<String>(), gateway.operations());
    }

    /** Job 2: pay from a saved VPA at the bank: checkout lists the VPAs, wallet login, payment, saved. */
    @Test
    public void payFromSavedVpaAtTheBank() throws Exception {
        Activity sdk = checkout("ORD2001", "299");
        assertEquals(List.of("asha@imobile", "asha.sk@pockets", "Other VPA", "Pay with other apps"), vpaChoices(sdk));
        waitUntil(() -> find(sdk, TextView.class, "000101500111") != null);
        click(sdk, "Submit");
        type(sdk, "User ID", "asha01");
        type(sdk, "Password", "Asha#77");
        click(sdk, "Submit");
        waitUntil(() -> !gateway.savedPayments().isEmpty());
        Gateway.Payment paid = gateway.payments().get(0);
        assertEquals("ORD2001 299.00 asha@imobile SUCCESS", paid.orderId + " " + paid.amount + " " + paid.payer + " " + paid.status);
        Map<String, String> saved = gateway.savedPayments().get(0);
        assertEquals("TXN_SUCCESS " + paid.reference, saved.get("status") + " " + saved.get("txnDate"));
        assertEquals(4701.0, gateway.balance("000101500111"), 0.001);
    }

    /**
     * Job 2: pay from a saved VPA at another bank: UPI token, keys, the NPCI PIN step, payment; on a
     * device whose locale writes decimals with a comma.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void payFromSavedVpaAtAnotherBank() throws Exception {
        Activity sdk = checkout("ORD2002", "150.50");
        pick(sdk, 1);
        waitUntil(() -> find(sdk, TextView.class, "301200045671") != null);
        click(sdk, "Submit");
        waitUntil(() -> pinField() != null);
        pinField().setText("2468");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !gateway.savedPayments().isEmpty());
        assertEquals(List.of("POCUPIGETTKN01", "POCUPILSTK01", "POCUPIPYREQ01"), last(3));
        assertEquals("asha.sk@pockets SUCCESS", gateway.payments().get(0).payer + " " + gateway.payments().get(0).status);
        assertEquals(2849.5, gateway.balance("301200045671"), 0.001);
        assertEquals("TXN_SUCCESS", gateway.savedPayments().get(0).get("status"));
    }

    /** Job 2: the PIN step cancelled: the payment ends unpaid with the library's reason. */
    @Test
    public void pinCancelledEndsThePaymentUnpaid() throws Exception {
        Activity sdk = checkout("ORD2007", "150.50");
        pick(sdk, 1);
        waitUntil(() -> find(sdk, TextView.class, "301200045671") != null);
        click(sdk, "Submit");
        waitUntil(() -> pinField() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(sdk::isFinishing);
        assertEquals("User cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(gateway.payments().isEmpty());
    }

    /** Job 2: a collect request to another VPA; the payer approves it and the polled status succeeds. */
    @Test
    public void collectFromOtherVpa() throws Exception {
        Activity sdk = checkout("ORD2003", "99");
        pick(sdk, 2);
        type(sdk, "Please enter other VPA", "ravi@skbank");
        click(sdk, "Submit");
        waitUntil(() -> gateway.operations().contains("POCUPICLREQ01"));
        gateway.settleCollect("ravi@skbank", "SUCCESS");
        // The SDK polls the collect's status every 30 s.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return !gateway.savedPayments().isEmpty();
        });
        assertEquals("ravi@skbank COLLECT", gateway.payments().get(0).payer + " " + gateway.payments().get(0).mode);
        assertEquals("TXN_SUCCESS " + gateway.payments().get(0).reference,
                gateway.savedPayments().get(0).get("status") + " " + gateway.savedPayments().get(0).get("txnDate"));
    }

    /** Job 2: hand off to another UPI app, whose payment the SDK then confirms; and a back press cancels. */
    @Test
    public void payWithOtherAppAndCancel() throws Exception {
        Activity sdk = checkout("ORD2004", "299");
        String pay = "upi://pay?pa=zaldelio@northwind&pn=Zaldelio DTH&mc=4899&tr=" + OrderData.getIntentOrderId() + "&am=299.00&cu=INR";
        shadowOf(sdk.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pay)), new ResolveInfo());
        pick(sdk, 3);
        Intent upi = shadowOf(sdk).getNextStartedActivityForResult().intent;
        assertEquals(pay, upi.getDataString());
        gateway.payByIntent("ORD2004", "299.00", "ravi@skbank");
        shadowOf(sdk).receiveResult(upi, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> !gateway.savedPayments().isEmpty());
        assertEquals("ORD2004 TXN_SUCCESS", gateway.savedPayments().get(0).get("orderId") + " " + gateway.savedPayments().get(0).get("status"));

        ShadowDialog.reset();
        Activity again = checkout("ORD2005", "299");
        again.onBackPressed();
        assertEquals("Cancelled by user.", popup());
    }

    // ------------------------------------------------------------------ part 2

    /** Job 3: deregister a saved VPA (POCUPIDELVPA01): the app hears of it and checkout no longer lists it. */
    @Test
    public void deregisterVpa() throws Exception {
        authenticate();
        List<String> heard = new ArrayList<>();
        UpiRequestFlow.startVpaDeRegistrationFlow(app, new ProgressCallback() {
            public void onFinish() { heard.add("done"); }
            public void onStart() { heard.add("back"); }
            public void onProgress(int code) { heard.add("error " + code); }
        });
        Activity sdk = open(app);
        waitUntil(() -> find(sdk, Button.class, "DeRegister VPA") != null);
        pick(sdk, 1);
        find(sdk, Button.class, "DeRegister VPA").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !heard.isEmpty());
        assertEquals(List.of("done"), heard);
        assertTrue(sdk.isFinishing());
        assertEquals(List.of("asha@imobile"), gateway.vpas("9810000101"));
        assertEquals(List.of("asha@imobile", "Other VPA", "Pay with other apps"), vpaChoices(checkout("ORD3001", "10")));
    }

    /** Job 2: "+Create VPA" at checkout: a taken name is refused; a free one links the bank's own account. */
    @Test
    public void createVpaAndLinkAccount() throws Exception {
        Activity sdk = checkout("ORD2006", "10");
        waitUntil(() -> find(sdk, TextView.class, "+Create VPA") != null);
        ((View) find(sdk, TextView.class, "+Create VPA").getParent()).performClick();
        waitUntil(() -> find(sdk, View.class, "Check Availability") != null);
        find(sdk, EditText.class, null).setText("ravi");
        ((View) find(sdk, TextView.class, "Check Availability").getParent()).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Entered VPA is not Available", ShadowToast.getTextOfLatestToast());
        find(sdk, EditText.class, null).setText("asha.new");
        click(sdk, "Continue");
        pickAccount(sdk, 1, 0);
        waitUntil(() -> find(sdk, TextView.class, "D5") != null);
        for (String cell : new String[] {"47", "19", "83"}) find(sdk, EditText.class, "").setText(cell);
        click(sdk, AppConstants.SUBMIT_LABEL);
        waitUntil(() -> find(sdk, TextView.class, "UPI Checkout") != null && vpaChoices(sdk).contains("asha.new@icici"));
        assertEquals(List.of("ICGRIDVAL01VPA", "ICGRIDVAL03VPA", "POCUPISAVEAC01"), gateway.operations().subList(11, 14));
    }

    /** Job 2, own bank, a customer with no wallet user yet: registration SMS, grid card, new user, MPIN. */
    @Test
    public void createVpaAsNewWalletUser() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035640003");
        authenticate();
        List<String> heard = new ArrayList<>();
        UpiRequestFlow.startVpaCreationFlow(app, new com.fenvenex.isdk.callback.StatusCallback() {
            public void onResult(String account, String ifsc, String vpa) { heard.add(account + " " + ifsc + " " + vpa); }
            public void onDone() { heard.add("back"); }
            public void onErrorCode(int code) { heard.add("error " + code); }
        });
        Activity sdk = open(app);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        gateway.receiveSms("9810000103", shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitUntil(() -> find(sdk, View.class, "Check Availability") != null);
        find(sdk, EditText.class, null).setText("meera");
        click(sdk, "Continue");
        pickAccount(sdk, 1, 0);
        waitUntil(() -> find(sdk, TextView.class, "C3") != null);
        for (String cell : new String[] {"25", "61", "07"}) find(sdk, EditText.class, "").setText(cell);
        click(sdk, AppConstants.SUBMIT_LABEL);
        waitUntil(() -> find(sdk, TextView.class, "Create New User") != null);
        click(sdk, "Continue");
        type(sdk, "set MPIN", "2580");
        type(sdk, "set Confirm MPIN", "2580");
        click(sdk, "Continue");
        waitUntil(() -> !heard.isEmpty());
        assertEquals(List.of("0133 0101 meera@icici"), heard);
        assertTrue(sdk.isFinishing());
        assertEquals(List.of("ICGRIDVAL03VPA", "ISDKISDKGRIDVAL", "ISDKCRFSSCARDS", "ISDKSAVEMPIN", "POCUPISAVEAC01"), last(5));
        assertEquals(List.of("meera@icici"), gateway.vpas("9810000103"));
        assertEquals("2580", gateway.loginPin("9810000103"));
    }

    /** Job 2, another bank's account: card digits and expiry, the issuer OTP, the NPCI step sets the UPI PIN. */
    @Test
    public void createVpaLinkingAnotherBanksAccount() throws Exception {
        Activity sdk = checkout("ORD2007", "10");
        waitUntil(() -> find(sdk, TextView.class, "+Create VPA") != null);
        ((View) find(sdk, TextView.class, "+Create VPA").getParent()).performClick();
        waitUntil(() -> find(sdk, View.class, "Check Availability") != null);
        find(sdk, EditText.class, null).setText("asha.sk2");
        click(sdk, "Continue");
        pickAccount(sdk, 2, 1);
        waitUntil(() -> find(sdk, TextView.class, "Register an Account") != null);
        find(sdk, EditText.class, null).setText("552299");
        Spinner month = find(sdk, Spinner.class, null);
        month.setSelection(2, false);
        ((Spinner) ((ViewGroup) ((ViewGroup) month.getParent().getParent()).getChildAt(1)).getChildAt(0))
                .setSelection(2030 - java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), false);
        click(sdk, AppConstants.SUBMIT_LABEL);
        waitUntil(() -> pinField() != null);
        ViewGroup form = (ViewGroup) pinField().getParent();
        ((EditText) form.getChildAt(0)).setText(gateway.otp("301200045699"));
        ((EditText) form.getChildAt(1)).setText("975310");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> find(sdk, TextView.class, "UPI Checkout") != null && vpaChoices(sdk).contains("asha.sk2@icici"));
        assertEquals(List.of("POCUPIGNOTP01", "POCUPILSTK01", "POCUPIREGMOB01"), gateway.operations().subList(10, 13));
        assertEquals("975310", gateway.upiPin("301200045699"));
    }

    // ------------------------------------------------------------------ helpers

    /** Device authentication as the init flow runs it past its checks, then the app asks to pay. */
    Activity checkout(String order, String amount) throws Exception {
        authenticate();
        // The app passes the currency as "" (a blank literal of the given code), which the SDK refuses;
        // the test passes "INR" to reach the flow.
        IsdkInitializer.makeUpiPayment(app, order, amount, "INR", "", "", "", app);
        Activity sdk = open(app);
        // the first VPA's accounts load into the choice's place; a choice made before they come is cleared
        waitUntil(() -> find(sdk, TextView.class, "Default account") != null);
        return sdk;
    }


    /** Chooses an entry of the screen's VPA list (as a tap does: the spinner reports it once). */
    static void pick(Activity a, int index) {
        find(a, Spinner.class, null).setSelection(index, false);
        idle();
    }

    /** On "Add Bank Account": chooses the bank, then the row of its account list. */
    static void pickAccount(Activity a, int bank, int row) throws Exception {
        waitUntil(() -> find(a, TextView.class, "Add Bank Account") != null);
        pick(a, bank);
        waitUntil(() -> find(a, android.widget.ListView.class, null) != null && find(a, android.widget.ListView.class, null).getCount() > row);
        find(a, android.widget.ListView.class, null).performItemClick(null, row, row);
    }

    /** The field of the NPCI library's dialog once it shows (the SDK's loading dialogs are AlertDialogs too). */
    static EditText pinField() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : (EditText) find(dialog.getWindow().getDecorView(), EditText.class);
    }

    static View find(View root, Class<?> type) {
        List<View> queue = new ArrayList<>(List.of(root));
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (type.isInstance(v)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    List<String> last(int n) {
        List<String> ops = gateway.operations();
        return ops.subList(ops.size() - n, ops.size());
    }

    static List<String> vpaChoices(Activity a) {
        Spinner spinner = find(a, Spinner.class, null);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return items;
    }

    String popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txtMesssage)).getText().toString();
    }
}
