package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import Zaldelio.Dynamic.adapters.TroubleshootingAdapter;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.modifypack.ContactUsFragment;
import Zaldelio.Dynamic.modifypack.HelpFragment;
import Zaldelio.Dynamic.modifypack.LcnFragment;
import Zaldelio.Dynamic.modifypack.MovieOnDemandFragment;
import Zaldelio.Dynamic.modifypack.SmsContactUsListFragment;
import Zaldelio.Dynamic.modifypack.TransactionHistoryFragment;
import Zaldelio.Dynamic.utilies.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.BackendServer;

/**
 * The self-care screens of the home screen's drawer and buttons. The home screen stops at
 * GenActionBarActivity's blank ORM column (getSubscriber), so each test logs in, lets it stop there
 * and puts the screen where the drawer row or home button puts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfCareTest {

    private BackendServer server;

    /**
     * A fresh backend per test, so tickets, requests and orders start empty and the first ticket
     * is always 5001.
     */
    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Logs in and opens the home screen, which stops at the blank column. */
    static BaseNavigationActivity home(String vc, String password) throws Exception {
        return Backend.home(SignInTest.login(vc, password)).start().resume().get();
    }

    /** Shows the fragment as the drawer row's displayView case or a home button does. */
    static <T extends Fragment> T show(BaseNavigationActivity nav, T fragment, String tag) {
        // The drawer row's tag is reused for the back stack; commitAllowingStateLoss lets the
        // commit run even if the activity has already saved its state.
        nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss();
        // The transaction only runs when the main looper does; without idle the fragment's views
        // are not yet in the layout.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    static String drawerTitle(BaseNavigationActivity nav, int position) {
        // Tags come from the same array as the drawer rows, so they follow any renamed row.
        return nav.getResources().getStringArray(R.array.nav_drawer_items)[position];
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The intent the activity starts next. */
    static Intent started(BaseNavigationActivity nav) throws Exception {
        // Loads run in the background, so poll first; getNextStartedActivity removes the intent,
        // so the next call sees the following start.
        Backend.waitUntil(() -> shadowOf(nav).peekNextStartedActivity() != null);
        return shadowOf(nav).getNextStartedActivity();
    }

    /** The message of the alert dialog shown next (progress dialogs aside). */
    static String alert() throws Exception {
        // ProgressDialog is an AlertDialog too, so a spinner still showing would otherwise be read
        // as the answer.
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        String text = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Dismissing and resetting makes the next alert() wait for a new dialog instead of
        // returning this one again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        return text;
    }

    /** The message of the alert dialog showing now. */
    static String alertMessage() {
        // No wait and no reset: callers reset before the action and read the dialog it opened at
        // once.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The text of the popup (layout popup) shown next. */
    static String popup() throws Exception {
        // The confirmation has the same text field, which is why confirm() resets before its
        // click.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtMesssage) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        return ((TextView) dialog.findViewById(R.id.txtMesssage)).getText().toString();
    }

    /** Answers the troubleshooting row's confirmation with its button. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to proceed?", text(dialog.findViewById(android.R.id.content), R.id.txtMesssage));
        // Reset before the click, so popup() waits for the answer rather than returning this
        // confirmation.
        ShadowDialog.reset();
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** The troubleshooting rows as TroubleshootingFragment.showTroubleshooting builds them. */
    static TroubleshootingAdapter troubleshootingRows(BaseNavigationActivity nav) throws Exception {
        // Built directly because creating the troubleshooting screen runs getSubscriber.
        ZaldelioAccountService service = new ZaldelioAccountService();
        // the load task's list, and the subscriber the home screen's load stores for the VC login saved
        return new TroubleshootingAdapter(nav, service.getTroubleshootingList(),
                service.getSubscriberDetailsForOrm(nav, AppConfig.vcNo, "V"));
    }

    /** Job 1: from HomeFragment's transaction history button; a row's download saves and opens the invoice. */
    @Test
    public void transactionsListedByModeAndAnInvoiceSavedAndOpened() throws Exception {
        BaseNavigationActivity nav = home("02510000101", "Asha@2024");
        show(nav, new TransactionHistoryFragment(), "mFragmentTransactionHistory");
        ListView list = nav.findViewById(R.id.transactionList);
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(View.GONE, nav.findViewById(R.id.txtNorecord).getVisibility());
        // a hidden section row before the Online payments (newest first) and before the Cash one
        assertEquals(5, list.getAdapter().getCount());
        // 5 rows = 2 hidden section rows + 2 Online payments + 1 Cash payment; row 3 is the
        // section row before Cash.
        assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.tablelay).getVisibility());
        // Row 1 is the newest Online payment; row 0 is its section row.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("May 02, Online", text(first, R.id.txtMonthDay));
        assertEquals("Recharge Family Super", text(first, R.id.txttransactiontype));
        assertEquals("Success", text(first, R.id.txttransactionstatus));
        assertEquals("Rs. 299", text(first, R.id.txtprice));
        // The older Online payment failed.
        assertEquals("Failed", text(list.getAdapter().getView(2, null, list), R.id.txttransactionstatus));

        first.findViewById(R.id.btn_download).performClick();
        Intent open = started(nav);
        // Action and type are joined so that a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " application/pdf", open.getAction() + " " + open.getType());
        File pdf = new File(open.getData().getPath());
        assertEquals("Invoice_INV2405021.pdf", pdf.getName());
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(content.startsWith("%PDF-1.4") && content.endsWith("%%EOF\n"));
        // In PDF content a string sits in parentheses and the ' operator prints it on a new line,
        // so these are two printed lines.
        assertTrue(content.contains("(VC no. 02510000101, Asha Verma) '") && content.contains("(Amount: Rs 299) '"));
    }

    /** Job 2: the drawer's channel list row (displayView 2): the numbers are stored locally and searched. */
    @Test
    public void channelNumbersStoredAndFilteredByNameOrNumber() throws Exception {
        BaseNavigationActivity nav = home("02510000101", "Asha@2024");
        show(nav, new LcnFragment(), drawerTitle(nav, 2));
        ListView list = nav.findViewById(R.id.lcnList);
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        // The activity keeps the same 5 numbers it stored.
        assertEquals(5, nav.getLcnList().size());
        // A sync date was stored; only its leading digits are checked.
        assertTrue(nav.getSharedPreferences("Subscriber", 0).getString("LCNLastUpdateDate", "").startsWith("20"));
        EditText search = nav.findViewById(R.id.searchlcn);
        // The search ignores case: two channel names contain "sports".
        search.setText("SPORTS");
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Sports Two 512", text(row, R.id.txtchannelName) + " " + text(row, R.id.txtnewLCN));
        // "62" matches a channel number, not a name.
        search.setText("62");
        assertEquals("Kids Learn", text(list.getAdapter().getView(1, null, list), R.id.txtchannelName));
        // Reset so alertMessage reads the dialog this search opens.
        ShadowAlertDialog.reset();
        search.setText("62x");
        assertEquals("No Item Matching Your Search", alertMessage());
        // OK clears the search; idle runs the posted change so the full list is back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
        assertEquals(5, list.getAdapter().getCount());
        // the next visit shows the stored numbers at once and asks only for changes since the sync
        show(nav, new LcnFragment(), drawerTitle(nav, 2));
        ListView again = nav.findViewById(R.id.lcnList);
        assertEquals(5, again.getAdapter().getCount());
        // no changes come back: the spinner still goes away and the search filters the stored list
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Backend.waitUntil(() -> !progress.isShowing());
        ((EditText) nav.findViewById(R.id.searchlcn)).setText("sports");
        assertEquals(2, again.getAdapter().getCount());
    }

    /**
     * Job 3: the troubleshooting screen's own creation runs getSubscriber, so the test begins at its
     * rows: each row's button asks to confirm, and the stand-in records the request and answers.
     */
    @Test
    public void troubleshootingResendAndCallMeAreRecordedAndAnswered() throws Exception {
        BaseNavigationActivity nav = home("02510000101", "Asha@2024");
        TroubleshootingAdapter rows = troubleshootingRows(nav);
        // The re-send row hides the call-me button, and the call-me row hides the submit button.
        View resend = rows.getView(0, null, null);
        assertEquals(View.GONE, resend.findViewById(R.id.btnCallMe).getVisibility());
        resend.findViewById(R.id.btnSubmit).performClick();
        confirm();
        // Pack and set-top box come from the backend's record for the VC.
        assertEquals("Your packs (Family Super and 3 add-ons) have been sent again to set-top box STB0000101. "
                + "Please keep it switched on for 15 minutes.", popup());
        View callMe = rows.getView(1, null, null);
        assertEquals(View.GONE, callMe.findViewById(R.id.btnSubmit).getVisibility());
        callMe.findViewById(R.id.btnCallMe).performClick();
        confirm();
        assertEquals("Thank you. Our executive will call you on 9810000101 within 24 hours. Your request no. is CB9002.", popup());
        // Both requests are recorded, in the order sent.
        assertEquals(List.of("reconfirm|02510000101|Family Super and 3 add-ons", "callback|02510000101|9810000101"),
                server.model().selfCare().requests());
    }

    /** Job 4: the drawer's help row (displayView 8): the feedback form checks, posts and thanks. */
    @Test
    public void helpFeedbackIsCheckedStoredAndThanked() throws Exception {
        BaseNavigationActivity nav = home("02510000101", "Asha@2024");
        show(nav, new HelpFragment(), drawerTitle(nav, 8));
        Spinner categories = nav.findViewById(R.id.categorySpinner);
        // Categories load in the background.
        Backend.waitUntil(() -> categories.getAdapter() != null);
        View submit = nav.findViewById(R.id.btnSubmit);
        // The type is checked before the text.
        submit.performClick();
        assertEquals("Please select feedback type.", alert());
        // Position 2 is sent as the category field of the ticket.
        categories.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        assertEquals("Please enter your feedback.", alert());
        ((EditText) nav.findViewById(R.id.feedbackEditText)).setText(" Bill shows the old pack ");
        ((CheckBox) nav.findViewById(R.id.chkCallRequired)).setChecked(true);
        submit.performClick();
        assertEquals("Thank you for your valuable feedback. We hope to serve you better.", alert());
        // The text is trimmed and ", Call back is required." is appended when the box is checked.
        assertEquals(List.of("5001|02510000101|2|Bill shows the old pack, Call back is required."),
                server.model().legacy().tickets());
    }

    /** Job 5: the drawer's contact row (displayView 5): numbers, e-mail, site, SMS help and the inline form. */
    @Test
    public void contactUsDialsMailsOpensSmsHelpAndPostsFeedback() throws Exception {
        BaseNavigationActivity nav = home("02510000101", "Asha@2024");
        show(nav, new ContactUsFragment(), drawerTitle(nav, 5));
        Spinner categories = nav.findViewById(R.id.categorySpinner);
        Backend.waitUntil(() -> categories.getAdapter() != null);
        assertEquals("1800 555 0188", text(nav.findViewById(R.id.cc2), R.id.cc2TxtVal));
        nav.findViewById(R.id.north).performClick();
        Intent call = started(nav);
        // dialNumber parses "" + the number: the blank prefix leaves the call without a scheme
        assertEquals(Intent.ACTION_CALL + " 011 55500111", call.getAction() + " " + call.getDataString());
        nav.findViewById(R.id.emailTxt).performClick();
        // The mail intent is wrapped in a chooser; the real one is its EXTRA_INTENT.
        Intent mail = started(nav).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("care@zaldelio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        nav.findViewById(R.id.websiteTxt).performClick();
        assertEquals("http://www.zaldelio.example", started(nav).getDataString());

        View submit = nav.findViewById(R.id.btnSubmit);
        submit.performClick();
        assertEquals("Please select feedback type.", alert());
        categories.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        assertEquals("Please enter your feedback.", alert());
        ((EditText) nav.findViewById(R.id.feedbackEditText)).setText("Picture freezes at night");
        submit.performClick();
        assertEquals("Thank you for your valuable feedback. We hope to serve you better.", alert());
        assertEquals(List.of("5001|02510000101|1|Picture freezes at night"), server.model().legacy().tickets());

        nav.findViewById(R.id.smsTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The SMS link replaces the contact screen in the same container.
        assertTrue(nav.getFragmentManager().findFragmentById(R.id.frame_container) instanceof SmsContactUsListFragment);
        assertEquals(AppConfig.helpSmsUrl, shadowOf((WebView) nav.findViewById(R.id.viewWebview)).getLastLoadedUrl());
    }

    /** Job 6: AccountFragment's movies card (action 6): a movie ordered from the list is booked. */
    @Test
    public void movieOrderedFromTheListIsBookedAndAnswered() throws Exception {
        BaseNavigationActivity nav = home("02510000101", "Asha@2024");
        show(nav, new MovieOnDemandFragment(), "Movies On Demand");
        ListView movies = nav.findViewById(R.id.lv_movie_on_demand);
        Backend.waitUntil(() -> movies.getAdapter() != null);
        View first = movies.getAdapter().getView(0, null, movies);
        assertEquals("The River Road", text(first, R.id.txv_movie_name));
        // Reset so alertMessage reads the order confirmation.
        ShadowAlertDialog.reset();
        first.findViewById(R.id.btn_bookmark).performClick();
        assertEquals("Proceed to Order 'The River Road'", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Reset so alert() waits for the booking answer, not the confirmation.
        ShadowAlertDialog.reset();
        assertEquals("The River Road is booked. Your order no. is ZD700001.", alert());
        server.Legacy.Order order = server.model().legacy().orders().get(0);
        assertEquals("02510000101 MOD 60 DONE", order.vc + " " + order.type + " " + order.amount + " " + order.status);
        // The 60 charge is taken from the account's balance.
        assertEquals(90.0, server.model().legacy().accountOf("02510000101").balance, 0);
    }

    /**
     * Errors: a subscriber with no payments gets the no-record text; a re-send for a connection that is
     * not active is refused.
     */
    @Test
    public void noPaymentsAndResendForAConnectionNotActive() throws Exception {
        // This subscriber has no payments and a connection that is not active.
        BaseNavigationActivity nav = home("02510000105", "Kiran@2024");
        show(nav, new TransactionHistoryFragment(), "mFragmentTransactionHistory");
        Backend.waitUntil(() -> nav.findViewById(R.id.txtNorecord).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nav.findViewById(R.id.transactionList).getVisibility());

        TroubleshootingAdapter rows = troubleshootingRows(nav);
        rows.getView(0, null, null).findViewById(R.id.btnSubmit).performClick();
        confirm();
        assertEquals("Your connection is not active. Please recharge to get your channels back.", popup());
        // A refused re-send is not recorded.
        assertEquals(List.of(), server.model().selfCare().requests());
    }

    /** Without a network each screen says so instead of loading. */
    @Test
    public void offlineScreensSaySoInsteadOfLoading() throws Exception {
        BaseNavigationActivity nav = home("02510000101", "Asha@2024");
        // With no active network info, the app's connectivity check sees no network.
        shadowOf((ConnectivityManager) nav.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowAlertDialog.reset();
        show(nav, new TransactionHistoryFragment(), "mFragmentTransactionHistory");
        assertEquals("No Internet Connection", alert());
        show(nav, new LcnFragment(), drawerTitle(nav, 2));
        assertEquals("No Internet Connection", alert());
        show(nav, new ContactUsFragment(), drawerTitle(nav, 5));
        assertEquals("No Internet Connection", alert());
        // Help and movies show the net_prob_msg resource, not the literal text.
        String netProblem = nav.getString(R.string.net_prob_msg);
        show(nav, new HelpFragment(), drawerTitle(nav, 8));
        assertEquals(netProblem, alert());
        show(nav, new MovieOnDemandFragment(), "Movies On Demand");
        assertEquals(netProblem, alert());
    }
}
