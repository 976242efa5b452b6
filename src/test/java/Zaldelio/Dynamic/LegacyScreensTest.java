/*
 * Drives the older screens end to end under Robolectric against a local backend that each test
 * starts and stops. The helpers chain screens: open takes the activity the previous screen
 * started, checks its class and builds it; login fills the older login form and waits for the
 * account info; dashboard goes on to DashBoardActivity, and row taps one of its rows. Tests then
 * read view texts, press buttons, read alerts through dialog() and check what the backend's model
 * recorded. Because dialog() clears the latest alert after reading it, each call waits for an
 * alert raised after the previous one.
 */
package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The older screens: legacy login, account info, dashboard and its rows, from their own starts. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /**
     * Kept in a field so the after-hook can stop it; tests read the requests the backend recorded
     * through server.model().
     */
    BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Runs before every test, so each test talks to a backend started for it and stopped by
        // stopBackend.
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it; the
        // screen's start may come from a background task, hence the wait rather than a single
        // check.
        Backend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later open on the same
        // screen waits for that screen's next start rather than seeing this one again.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A different screen fails here with both class names rather than later at a cast or a
        // missing view.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views exist and its
        // load tasks have begun.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Reads a view's text by id from an activity; the overload below does the same inside a single
     * view such as a list row.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String dialog() throws Exception {
        // ProgressDialog is itself an AlertDialog, so without this check a loading box still
        // showing would be taken for the answer.
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        String text = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Clearing the latest alert makes the next dialog() call wait for a new one; the
        // bad-amount loop below relies on this to read one message per click.
        ShadowAlertDialog.reset();
        return text;
    }

    /** Logs in on the older login screen and waits for the account info to load. */
    static MyacInfoActivity login(String vc, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtVCNo, vc);
        type(login, R.id.txtPassword, password);
        // The click starts the login request; open then waits for the info screen it starts.
        login.findViewById(R.id.btnLogin).performClick();
        MyacInfoActivity info = open(login, MyacInfoActivity.class);
        // The add-on price is the value the wait keys on: the screen's views are empty until the
        // account load ends, and a subscriber without add-ons still shows a text ("NA" in
        // registerByCode), so the wait ends either way.
        Backend.waitUntil(() -> text(info, R.id.txtAlacartePrice).length() > 0);
        return info;
    }

    @Test
    public void loginShowsAccountThenDashboard() throws Exception {
        MyacInfoActivity info = login("02510000101", "Asha@2024");
        assertEquals("Asha Verma", text(info, R.id.txtAcntName));
        assertEquals("02510000101", text(info, R.id.txtAcntVCNo));
        assertEquals("Family Super", text(info, R.id.txtAcntPck));
        assertEquals("Active", text(info, R.id.txtVCNoStatus));
        assertEquals("05/06/2024", text(info, R.id.txtSwitchOffDate));
        assertEquals("Rs.108", text(info, R.id.txtAlacartePrice));
        info.findViewById(R.id.btnNext).performClick();
        open(info, DashBoardActivity.class);
    }

    static DashBoardActivity dashboard() throws Exception {
        MyacInfoActivity info = login("02510000101", "Asha@2024");
        info.findViewById(R.id.btnNext).performClick();
        return open(info, DashBoardActivity.class);
    }

    @Test
    public void rechargeRowOrdersAndPaysThroughGateway() throws Exception {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.rechargeRow).performClick();
        RechargePaymentActivity pay = open(dash, RechargePaymentActivity.class);
        Backend.waitUntil(() -> text(pay, R.id.txtPymntAmnt).length() > 0);
        // The payment screen pre-fills the amount from the backend; both bad entries must raise
        // the same alert before the valid amount is typed back.
        assertEquals("407", text(pay, R.id.txtPymntAmnt));
        for (String bad : new String[] {"abc", "0.4"}) {
            type(pay, R.id.txtPymntAmnt, bad);
            pay.findViewById(R.id.btnRechargeGo).performClick();
            assertEquals("Please enter correct amount.", dialog());
        }
        type(pay, R.id.txtPymntAmnt, "407");
        pay.findViewById(R.id.btnRechargeGo).performClick();
        // -1 is DialogInterface.BUTTON_POSITIVE, the confirm button of the payment prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        // The gateway's saved payment is the last step of the flow, so once it appears the order
        // is also recorded and can be checked.
        Backend.waitUntil(() -> !server.model().gateway().savedPayments().isEmpty());
        assertEquals("ZD700001", server.model().legacy().orders().get(0).id);
        assertEquals(407, server.model().legacy().orders().get(0).amount);

        // UPI's initialization failing (the backend gone): the alert, and the form can be used again
        server.stop();
        ShadowAlertDialog.reset();
        pay.startPaytm("ZD700001", "407");
        dialog();
        assertTrue(pay.findViewById(R.id.layoutPayment).isEnabled());
    }

    /** Opens the dashboard row's screen. */
    static <T extends Activity> T row(DashBoardActivity dash, int id, Class<T> type) throws Exception {
        dash.findViewById(id).performClick();
        return open(dash, type);
    }

    @Test
    public void addAndDeleteAddOns() throws Exception {
        DashBoardActivity dash = dashboard();
        AddAlacarteActivity add = row(dash, R.id.addChannelsRow, AddAlacarteActivity.class);
        // The add-on list is filled after a network load, so the adapter is null until then.
        Backend.waitUntil(() -> add.listView.getAdapter() != null);
        assertEquals(3, add.listView.getAdapter().getCount());
        // A tap on the first category opens its detail screen, whose title and packs come from
        // that category.
        add.listView.performItemClick(null, 0, 0);
        AddAlacarteDetailActivity detail = open(add, AddAlacarteDetailActivity.class);
        assertEquals("Sports", text(detail, R.id.txv_title));
        assertEquals(2, detail.packs.size());
        assertEquals(2, detail.packs.get(0).getChannels().size());

        DeleteAlacarteActivity delete = row(dash, R.id.deleteChannelsRow, DeleteAlacarteActivity.class);
        Backend.waitUntil(() -> delete.packageAdapter != null);
        assertEquals(2, delete.packageAdapter.getCount());
        // The first continue deletes the selected packs; the account's remaining add-ons are then
        // read back from the backend's model.
        delete.findViewById(R.id.btnContinue).performClick();
        assertEquals("Selected add-on packs have been deleted. Your order ID is ZD700001", dialog());
        assertEquals(java.util.List.of(502, 701), server.model().legacy().accountOf("02510000101").addons);
        // A second continue on the same screen hits a pack the backend refuses, and only the start
        // of that alert is checked.
        delete.findViewById(R.id.btnContinue).performClick();
        assertTrue(dialog().startsWith("Cricket Plus is in its lock-in period"));

        // A null active network makes the connectivity check report no network, so the new delete
        // screen shows its network alert at start.
        shadowOf((android.net.ConnectivityManager) dash.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        DeleteAlacarteActivity offline = row(dash, R.id.deleteChannelsRow, DeleteAlacarteActivity.class);
        assertEquals(offline.getString(R.string.net_prob_msg), dialog());
        // With no packs loaded, continue raises no alert; this holds because dialog() above
        // cleared the earlier one.
        offline.findViewById(R.id.btnContinue).performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void feedbackContactAndMovies() throws Exception {
        DashBoardActivity dash = dashboard();
        FeedbackActivity feedback = row(dash, R.id.feedbackRow, FeedbackActivity.class);
        // The spinner's adapter is set only after the feedback types load, and submit with no
        // selection raises the type alert.
        Backend.waitUntil(() -> feedback.categorySpinner.getAdapter() != null);
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select feedback type.", dialog());
        feedback.categorySpinner.setSelection(2);
        // Idling the main looper delivers the spinner's selection callback before submit reads it;
        // the recorded ticket then carries index 2 as its type.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(feedback, R.id.feedbackEditText, "Bill is wrong");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Thank you for your feedback. The feedback bucket number is 5001", dialog());
        assertEquals("5001|02510000101|2|Bill is wrong", server.model().legacy().tickets().get(0));

        ContactUsActivity contact = row(dash, R.id.contactRow, ContactUsActivity.class);
        // The phone numbers arrive by a background load, so the test waits on the south number and
        // then reads the north one.
        Backend.waitUntil(() -> contact.southPhone.equals("044 55500144"));
        assertEquals("011 55500111", contact.northPhone);

        MovieOnDemandsActivity mod = row(dash, R.id.modRow, MovieOnDemandsActivity.class);
        Backend.waitUntil(() -> mod.movieListHelper != null);
        // getView with a null convertView builds row 1 directly from the helper, so its buttons
        // can be pressed without laying out the list.
        View movie = mod.movieListHelper.getView(1, null, mod.movieListView);
        assertEquals("Monsoon Days", text(movie, R.id.txv_movie_name));
        movie.findViewById(R.id.btn_bookmark).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        // Row 1's booking is refused for balance; row 0's then succeeds and the account balance
        // drops to 90.0, compared with zero tolerance.
        assertEquals("Insufficient balance. Please recharge to book Monsoon Days.", dialog());
        mod.movieListHelper.getView(0, null, mod.movieListView).findViewById(R.id.btn_bookmark).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        assertEquals("The River Road is booked. Your order no. is ZD700001.", dialog());
        assertEquals(90.0, server.model().legacy().accountOf("02510000101").balance, 0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordDowngradeAndOffersRows() throws Exception {
        DashBoardActivity dash = dashboard();
        ChangePasswordActivity change = row(dash, R.id.ChangePasswordRow, ChangePasswordActivity.class);
        type(change, R.id.txtOldPassword, "Asha@2024");
        type(change, R.id.txtNewPassword, "Asha@2025");
        type(change, R.id.txtConfirmPassword, "Asha@2025");
        change.findViewById(R.id.btnSave).performClick();
        // Only the start of the success alert is checked; the backend's stored password confirms
        // the change reached it.
        assertTrue(dialog().startsWith("Your password has been changed."));
        assertEquals("Asha@2025", server.model().accounts().subscriber("02510000101").password);

        dash.findViewById(R.id.rechargeDowngradeRow).performClick();
        // The downgrade row's screen is not built; only its intent is checked, and its
        // rechargeType extra tells it which kind of recharge to show.
        Backend.waitUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        Intent downgrade = shadowOf(dash).getNextStartedActivity();
        assertEquals(RechargeSelPackActivity.class.getName(), downgrade.getComponent().getClassName());
        assertEquals("DOWNGRADE", downgrade.getStringExtra("rechargeType"));

        OnlyForUOfferActivity offers = row(dash, R.id.offersRow, OnlyForUOfferActivity.class);
        android.widget.ListView cards = offers.findViewById(R.id.card_listView);
        Backend.waitUntil(() -> cards.getAdapter() != null);
        View card = cards.getAdapter().getView(0, null, cards);
        // Pressing the first offer card's button starts the payment screen with the offer's amount
        // as the totalAmnt extra.
        card.findViewById(R.id.btnRechargeGo).performClick();
        Backend.waitUntil(() -> shadowOf(offers).peekNextStartedActivity() != null);
        assertEquals(25, shadowOf(offers).getNextStartedActivity().getIntExtra("totalAmnt", 0));
    }

    @Test
    public void registerByCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerLayout).performClick();
        RegisterActivity register = open(login, RegisterActivity.class);
        // Three tries in order: an empty code, a code the backend rejects, then a valid one that
        // logs in and opens the account info.
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please enter the registration code.", dialog());
        type(register, R.id.txtRegistrationCode, "ZD-0000");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Sorry! This registration code is not valid.", dialog());
        type(register, R.id.txtRegistrationCode, "ZD-4411");
        register.findViewById(R.id.btnRegister).performClick();
        MyacInfoActivity info = open(register, MyacInfoActivity.class);
        Backend.waitUntil(() -> text(info, R.id.txtAlacartePrice).length() > 0);
        assertEquals("Leela Das", text(info, R.id.txtAcntName));
        assertEquals("NA", text(info, R.id.txtAlacartePrice));
    }

    @Test
    public void myAccountAddChannelAndInfo2() throws Exception {
        // The login is done first; MyAccountActivity is then built with no intent and relies on
        // the state the login left.
        login("02510000101", "Asha@2024");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.addChannelRow).performClick();
        AddChannelActivity add = open(account, AddChannelActivity.class);
        Backend.waitUntil(() -> add.categories != null);
        // Selects the pack at position 0 of category 1 before checkout, giving the total shown on
        // the payment screen.
        add.setPackSelected(1, 0, true);
        add.findViewById(R.id.checkOutView).performClick();
        RechargePaymentNewActivity pay = open(add, RechargePaymentNewActivity.class);
        assertEquals("`25.00", text(pay, R.id.totalAmntView));
        pay.findViewById(R.id.btnRechargeGo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        Backend.waitUntil(() -> !server.model().legacy().orders().isEmpty());
        assertEquals("ALACARTE", server.model().legacy().orders().get(0).type);

        // Built without an intent like MyAccountActivity; its table rows appear only after its own
        // load finishes.
        MyacInfoActivity2 info2 = Robolectric.buildActivity(MyacInfoActivity2.class).setup().get();
        Backend.waitUntil(() -> info2.mainTable.getChildCount() > 0);
        assertEquals("02510000101 [Active]", text(info2.mainTable.getChildAt(0), R.id.line2));
    }

    @Test
    public void buyConnectionScreens() throws Exception {
        SelProductActivity sel = Robolectric.buildActivity(SelProductActivity.class).setup().get();
        android.webkit.WebView web = sel.findViewById(R.id.connectionsView);
        assertEquals(Zaldelio.Dynamic.utilies.AppConfig.selectProductUrl, shadowOf(web).getLastLoadedUrl());
        // Feeding the buy link to the page's WebViewClient takes the screen to OrderDishActivity
        // instead of loading the link in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Zaldelio.Dynamic.utilies.AppConfig.buyZaldelioUrl);
        open(sel, OrderDishActivity.class);
        sel.findViewById(R.id.offersRow).performClick();
        open(sel, BuyDishActivity.class);
    }
}
