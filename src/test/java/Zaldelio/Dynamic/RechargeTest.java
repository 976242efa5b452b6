/*
 * Drives the recharge, offer and ITZ wallet flows of a logged-in home screen against a local
 * backend, then checks both what the screen shows and what the backend model recorded: orders,
 * balance, add-ons, ratings and wallet state. Each test gets a fresh server and a fresh login as
 * VC before it runs, and the server is stopped after it, so every test starts from the data
 * Backend.start provides. The helpers read the newest order, the VC's balance, the next started
 * activity and the popup text. Waits go through Backend.waitUntil because the screens answer
 * asynchronously.
 */
package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import Zaldelio.Dynamic.modifypack.ItzFragment;
import Zaldelio.Dynamic.modifypack.RecommandedPackagesFragment;
import Zaldelio.Dynamic.utilies.AppConfig;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import server.BackendServer;
import server.Legacy;

/**
 * Recharge and payment from the home screen. The home screen, InstantRechargePaymentFragment and
 * ItzFragment stop at the blank ORM column of getSubscriber, so each test begins just behind it:
 * at startRecharge as the recharge screen's confirm dialog hands it on (ConfirmPaymentListener:
 * the logged-in mobile no., CURRENT, the balance as minimum amount, the payment choice's auth
 * mode, type and gateway), or with the fragment where the code puts it.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * The account used by every test except noOfferForAnotherVc; balance() reads this account, and
     * the 150 starting balance the tests assert is this account's.
     */
    private static final String VC = "02510000101";

    private BackendServer server;
    private BaseNavigationActivity nav;

    @Before
    public void startBackendAndLogIn() throws Exception {
        // The server has to be running before home() logs in, because the login talks to it.
        server = Backend.start();
        nav = home(VC, "Asha@2024");
    }

    /** Logs in; the home screen stops at the blank column. */
    static BaseNavigationActivity home(String vc, String password) throws Exception {
        // Unlike SelfCareTest.home, this takes the activity without the extra start and resume
        // steps.
        return Backend.home(SignInTest.login(vc, password)).get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The recharge screen's confirm hands on: amount, then auth mode, type and gateway of the choice. */
    private void recharge(int amount, String auth, String type, String gateway) {
        // The amount is the fourth argument and 150f is the minimum amount; auth, type and gateway
        // are near the end, and every other argument is blank or zero. For example, recharge(299,
        // "3D", "DC", "ONE97") is a debit-card payment through the ONE97 gateway.
        nav.startRecharge(AppConfig.mobileNo, "CURRENT", "", amount, 0, 0, "0", "", "", "", 150f, auth, type,
                0, 0, "", "", "", "", "", "", 0, 0.0, 0.0, "", 0, null, gateway, 0);
    }

    private Legacy.Order lastOrder() {
        // orders.get(size - 1) throws when no order exists, so rechargeRefusals checks the list
        // size instead of calling this.
        List<Legacy.Order> orders = server.model().legacy().orders();
        return orders.get(orders.size() - 1);
    }

    private double balance() {
        return server.model().legacy().accountOf(VC).balance;
    }

    private Intent started() throws Exception {
        // The wait only peeks so that it does not consume the intent; getNextStartedActivity then
        // pops it, so a later started() sees the following launch.
        Backend.waitUntil(() -> shadowOf(nav).peekNextStartedActivity() != null);
        return shadowOf(nav).getNextStartedActivity();
    }

    private static String popup() {
        // This works only when the latest dialog uses the layout that has txtMesssage; alert
        // dialogs are read through ShadowAlertDialog instead.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMesssage)).getText().toString();
    }

    @Test
    public void cardPaymentThroughPaytmSettlesOnlyWhenPaid() throws Exception {
        // PaytmPGService has not been told to succeed, so this first attempt fails. The order is
        // left PENDING and the balance stays at 150.
        recharge(299, "3D", "DC", "ONE97");
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Payment failed.[Transaction failed.] Please try again after 5 minutes.", popup());
        assertEquals("CURRENT 299 PENDING", lastOrder().type + " " + lastOrder().amount + " " + lastOrder().status);
        assertEquals(150.0, balance(), 0);

        // The success flag is static on PaytmPGService and applies to the next payment.
        PaytmPGService.setNextPaymentSucceeds(true);
        recharge(299, "3D", "DC", "ONE97");
        Intent rating = started();
        assertEquals(RechargeRatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(lastOrder().id, rating.getStringExtra("OrderID"));
        assertEquals("PAID", lastOrder().status);
        // 150 plus 299 gives 449, so the balance is credited only after the payment succeeds.
        assertEquals(449.0, balance(), 0);
    }

    /** Mobikwik's page in the dialog's WebView: the test is the browser that follows its redirect. */
    private void payOnMobikwikPage() throws Exception {
        recharge(200, "USRPWD", "MOBIKWIK", "Mobikwik");
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog page = ShadowDialog.getLatestDialog();
        WebView web = page.findViewById(R.id.mWebView);
        // Redirects are turned off so that the 302 and its Location header can be read, then
        // handed to the WebViewClient the way a browser would.
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, http.getHeaderField("Location"));
        // Closing the dialog and resetting ShadowDialog stops the next call's wait from matching
        // this page again.
        page.findViewById(R.id.btnClose).performClick();
        ShadowDialog.reset();
    }

    @Test
    public void mobikwikPageRedirectsWithItsStatus() throws Exception {
        payOnMobikwikPage();
        // A failed Mobikwik payment starts no activity.
        assertNull(shadowOf(nav).peekNextStartedActivity());
        assertEquals("PENDING", lastOrder().status);

        // Mobikwik's result comes from the backend's payments model, not from the static
        // PaytmPGService flag.
        server.model().payments().setNextPaymentSucceeds(true);
        payOnMobikwikPage();
        Intent rating = started();
        assertEquals(RechargeRatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(lastOrder().id, rating.getStringExtra("OrderID"));
        assertEquals("PAID", lastOrder().status);
        // 150 plus 200 gives 350.
        assertEquals(350.0, balance(), 0);
    }

    @Test
    public void oxigenOpensTheRatingWhichIsStored() throws Exception {
        // Oxigen opens the rating screen at once, while the order is still PENDING.
        recharge(100, "USRPWD", "OXIGEN", "OXIGEN");
        Intent intent = started();
        assertEquals("PENDING", lastOrder().status);
        RechargeRatingActivity rating = Robolectric.buildActivity(RechargeRatingActivity.class, intent).setup().get();
        assertEquals("Your transaction id is " + lastOrder().id,
                ((TextView) rating.findViewById(R.id.transactionidmsg)).getText().toString());
        rating.findViewById(R.id.submitrating).performClick();
        assertEquals("Please first submit your rating", ShadowToast.getTextOfLatestToast());

        // A touch on the fourth rating view gives a rating of 4, which is the value stored below.
        rating.findViewById(R.id.forthratingview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((TextView) rating.findViewById(R.id.feedbackedittext)).setText("Quick and easy");
        rating.findViewById(R.id.submitrating).performClick();
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Rating Submitted Successfully.", popup());
        // Each rating is stored as orderId|vc|rating|feedback.
        assertEquals(List.of(lastOrder().id + "|" + VC + "|4|Quick and easy"), server.model().payments().ratings());
    }

    @Test
    public void rechargeRefusals() throws Exception {
        // An amount of 0 is refused with an alert dialog before any order is created.
        recharge(0, "3D", "DC", "ONE97");
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please enter correct amount.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, server.model().legacy().orders().size());
    }

    /** Drawer position 1 (RecommandedPackagesFragment, the offers list) where displayView puts it. */
    private void openOffers() {
        // The commit is not executed right away, so the test waits for the list and its adapter.
        nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, new RecommandedPackagesFragment()).commitAllowingStateLoss();
    }

    @Test
    public void onlyForYouOfferIsApplied() throws Exception {
        openOffers();
        Backend.waitUntil(() -> nav.findViewById(R.id.card_listView) != null
                && ((ListView) nav.findViewById(R.id.card_listView)).getAdapter() != null);
        ListView cards = nav.findViewById(R.id.card_listView);
        assertEquals(3, cards.getAdapter().getCount());
        // The third card (index 2) is the à la carte offer.
        View addOn = cards.getAdapter().getView(2, null, cards);
        assertEquals("ALACARTE OFFER", ((TextView) addOn.findViewById(R.id.txtofferCategory)).getText().toString());
        addOn.findViewById(R.id.btnRechargeGo).performClick();
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Legacy.Order order = lastOrder();
        assertEquals("Congrats! You have successfully availed this offer. Your order Id is " + order.id,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Add-on 601 is appended to the account, and the balance falls from 150 to 125, so the
        // offer cost 25.
        assertEquals(List.of(501, 502, 701, 601), server.model().legacy().accountOf(VC).addons);
        assertEquals(125.0, balance(), 0);

        // Without this reset, the wait would return at once on the previous alert.
        ShadowAlertDialog.reset();
        addOn.findViewById(R.id.btnRechargeGo).performClick();
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You have already availed this offer.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noOfferForAnotherVc() throws Exception {
        // This replaces the nav from @Before with a second account, which is offered nothing.
        nav = home("02510000102", "Ravi#5566");
        openOffers();
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No offer is available right now.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * The ITZ wallet screen as the register dialog's "Yes" opens it; its opening stops at the blank
     * column after binding its views, so the test fills the name and mobile no. as the subscriber
     * would and uses its buttons.
     */
    @Test
    public void itzWalletRegistersWithTheOtp() throws Exception {
        ItzFragment itz = new ItzFragment();
        try {
            // The transaction is executed at once; when bindViews' getSubscriber throws, the
            // fragment's views have already been inflated.
            nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, itz, "ITZ Wallet")
                    .addToBackStack("ITZ Wallet").commitAllowingStateLoss();
            nav.getFragmentManager().executePendingTransactions();
        } catch (IllegalArgumentException blankColumn) {
            // bindViews' getSubscriber
        }
        // The field name has to match ItzFragment's declared field; the view is read through
        // reflection because the fragment never finished opening.
        java.lang.reflect.Field root = ItzFragment.class.getDeclaredField("rootView");
        root.setAccessible(true);
        View screen = (View) root.get(itz);
        String mobile = server.model().accounts().subscriber(VC).mobile;
        ((TextView) screen.findViewById(R.id.edtName)).setText(server.model().accounts().subscriber(VC).name);
        ((TextView) screen.findViewById(R.id.edtMobileno)).setText(mobile);
        // Asking for an OTP shows the second registration step once the message has been sent.
        screen.findViewById(R.id.btnGetOTP).performClick();
        Backend.waitUntil(() -> screen.findViewById(R.id.layoutRegistrationStep2).getVisibility() == View.VISIBLE);
        assertEquals("Message sent successfully to " + mobile, ShadowToast.getTextOfLatestToast());

        // With the OTP empty, the check happens at once, so the toast is asserted without a wait.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.editEnterOTP)).setText("000000");
        screen.findViewById(R.id.btnSubmit).performClick();
        // A wrong OTP gets this toast asynchronously.
        Backend.waitUntil(() -> "Invalid OTP. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) screen.findViewById(R.id.editEnterOTP)).setText(server.model().payments().wallet(mobile).otp);
        screen.findViewById(R.id.btnSubmit).performClick();
        Backend.waitUntil(() -> "User Register Succesfully".equals(ShadowToast.getTextOfLatestToast()));
        // The wallet is marked registered only after the OTP the backend issued is submitted.
        assertEquals(true, server.model().payments().wallet(mobile).registered);
    }
}
