package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        ActivityController<BaseNavigationActivity> home = Robolectric.buildActivity(BaseNavigationActivity.class,
                SignInTest.login(vc, password));
        try {
            home.create();
        } catch (IllegalArgumentException blankColumn) {
            // HomeFragment's getSubscriber
        }
        try {
            Backend.waitUntil(() -> false);
        } catch (IllegalArgumentException blankColumn) {
            // the subscriber load's drawer set-up: getSubscriber
        }
        return home.start().resume().get();
    }

    /** Shows the fragment as the drawer row's displayView case or a home button does. */
    static <T extends Fragment> T show(BaseNavigationActivity nav, T fragment, String tag) {
        nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    static String drawerTitle(BaseNavigationActivity nav, int position) {
        return nav.getResources().getStringArray(R.array.nav_drawer_items)[position];
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The intent the activity starts next. */
    static Intent started(BaseNavigationActivity nav) throws Exception {
        Backend.waitUntil(() -> shadowOf(nav).peekNextStartedActivity() != null);
        return shadowOf(nav).getNextStartedActivity();
    }

    /** The message of the alert dialog shown next. */
    static String alert() throws Exception {
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String text = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        return text;
    }

    /** The text of the popup (layout popup) shown next. */
    static String popup() throws Exception {
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtMesssage) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        return ((TextView) dialog.findViewById(R.id.txtMesssage)).getText().toString();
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
        assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.tablelay).getVisibility());
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("May 02, Online", text(first, R.id.txtMonthDay));
        assertEquals("Recharge Family Super", text(first, R.id.txttransactiontype));
        assertEquals("Success", text(first, R.id.txttransactionstatus));
        assertEquals("Rs. 299", text(first, R.id.txtprice));
        assertEquals("Failed", text(list.getAdapter().getView(2, null, list), R.id.txttransactionstatus));

        first.findViewById(R.id.btn_download).performClick();
        Intent open = started(nav);
        assertEquals(Intent.ACTION_VIEW + " application/pdf", open.getAction() + " " + open.getType());
        File pdf = new File(open.getData().getPath());
        assertEquals("Invoice_INV2405021.pdf", pdf.getName());
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(content.startsWith("%PDF-1.4") && content.endsWith("%%EOF\n"));
        assertTrue(content.contains("(VC no. 02510000101, Asha Verma) '") && content.contains("(Amount: Rs 299) '"));
    }
}
