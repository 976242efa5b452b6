/*
 * Tests three older drawer shells and the legacy activity chain for a downgrade, each from its own
 * start against the backend that `Backend.start` brings up before every test and stops after.
 * `shell` logs in and builds a shell whose creation is expected to fail on the blank-column query,
 * then hands back the half-created activity so drawer clicks can be driven directly. `shown`
 * flushes pending fragment transactions and reports what now sits in the frame container,
 * tolerating that same failure. The downgrade test walks from one activity to the next through
 * `LegacyScreensTest.open` and checks the order the server records.
 */
package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import Zaldelio.Dynamic.model.ChildVC_ORM;
import server.BackendServer;

/** The older navigation shells and the legacy pack selection chain, from their own starts. */
@RunWith(RobolectricTestRunner.class)
public class NavigationVariantsTest {

    BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void downgradeChoosesPacksAndOrders() throws Exception {
        DashBoardActivity dash = LegacyScreensTest.dashboard();
        // The downgrade row opens `RechargeSelPackActivity`; its zonal check boxes arrive
        // asynchronously, so the wait below must come before reading them.
        RechargeSelPackActivity sel = LegacyScreensTest.row(dash, R.id.rechargeDowngradeRow, RechargeSelPackActivity.class);
        LinearLayout boxes = sel.findViewById(R.id.layoutAdditionalZonalPackList);
        Backend.waitUntil(() -> boxes.getChildCount() > 0);
        assertEquals("Family Value", sel.subscriberSchemeName);
        assertEquals(2, ((Spinner) sel.findViewById(R.id.ddlZonalPack)).getAdapter().getCount());
        assertEquals("Punjabi Regional", ((CheckBox) boxes.getChildAt(0)).getText().toString());
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        // Ticking a second regional box is refused with a dialog, since only one may be chosen.
        assertTrue(LegacyScreensTest.dialog().startsWith("You can select only 1"));
        sel.findViewById(R.id.btnContinue).performClick();
        RechargeOptionalAlacarteActivity opt = LegacyScreensTest.open(sel, RechargeOptionalAlacarteActivity.class);
        Backend.waitUntil(() -> opt.adapter != null);
        // Picking row 0 selects an optional pack so that Continue on this screen moves on.
        opt.channelListView.performItemClick(null, 0, 0);
        opt.findViewById(R.id.btnContinue).performClick();
        RechargeRegionalAddOnAlacarteActivity reg = LegacyScreensTest.open(opt, RechargeRegionalAddOnAlacarteActivity.class);
        Backend.waitUntil(() -> reg.adapter != null);
        reg.findViewById(R.id.btnContinue).performClick();
        RechargeEntAddAlacarteActivity ent = LegacyScreensTest.open(reg, RechargeEntAddAlacarteActivity.class);
        Backend.waitUntil(() -> ent.adapter != null);
        assertEquals(3, ent.adapter.getCount());
        ent.findViewById(R.id.btnContinue).performClick();
        RechargeAddAlacarteActivity add = LegacyScreensTest.open(ent, RechargeAddAlacarteActivity.class);
        // `RechargeAddAlacarteActivity` is given no click here; `open` waits for it to start the
        // payment screen by itself.
        RechargePaymentActivity pay = LegacyScreensTest.open(add, RechargePaymentActivity.class);
        // The amount field is filled only after the price request returns, so an empty text means
        // the screen is still loading.
        Backend.waitUntil(() -> LegacyScreensTest.text(pay, R.id.txtPymntAmnt).length() > 0);
        assertEquals("0,501,502,701,0", pay.getIntent().getStringExtra("alacartePackList"));
        pay.findViewById(R.id.btnRechargeGo).performClick();
        // Button -1 is `DialogInterface.BUTTON_POSITIVE`, the confirmation of the order question.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        ShadowAlertDialog.reset(); // the order's answer comes after the server records it
        Backend.waitUntil(() -> !server.model().legacy().orders().isEmpty());
        assertTrue(LegacyScreensTest.dialog().endsWith("Your Transaction ID is :ZD700001"));
        server.Legacy.Order order = server.model().legacy().orders().get(0);
        // Type, amount and detail are joined into one string so that a single assertion checks all
        // three fields of the order.
        assertEquals("DOWNGRADE 123 13", order.type + " " + order.amount + " " + order.detail);
    }

    /** Creates a shell; its home AccountFragment stops at the blank ORM column of getSubscriber. */
    static <T extends BaseNavigationActivity> T shell(Class<T> type) throws Exception {
        LegacyScreensTest.login("02510000101", "Asha@2024");
        ActivityController<T> controller = Robolectric.buildActivity(type);
        // `create` must throw; if it returns, the `AssertionError` thrown here is not an
        // `IllegalArgumentException`, so it escapes the catch and fails the test.
        try {
            controller.create();
            throw new AssertionError("home screen opened");
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown column name '' in table subscriber_orm", e.getMessage());
        }
        // The controller still holds the activity instance after `onCreate` threw part way, which
        // is what the tests then drive.
        return controller.get();
    }

    static Fragment shown(Activity a) {
        try {
            // Running a newly placed fragment can hit the same blank-column query; the exception
            // is swallowed so the fragment that was placed can still be returned.
            a.getFragmentManager().executePendingTransactions();
        } catch (IllegalArgumentException blankColumn) {
            // the same getSubscriber query, in the fragment's own start
        }
        return a.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void cr6744DrawerRows() throws Exception {
        BaseNavigationActivity_CR6744 nav = shell(BaseNavigationActivity_CR6744.class);
        // the 10-group drawer of the fresh field is rebuilt once the reload brings PackagePrice 1
        Backend.waitUntil(() -> nav.drawerList.getExpandableListAdapter().getGroupCount() == 11);
        nav.drawerList.expandGroup(0);
        assertEquals("InstantRechargePaymentFragment", shown(nav).getClass().getSimpleName());
        nav.drawerList.expandGroup(4);
        assertEquals("TransactionHistoryFragment", shown(nav).getClass().getSimpleName());
        nav.drawerList.expandGroup(8);
        assertEquals("ChangePasswordFragment", shown(nav).getClass().getSimpleName());
        // Arguments are the list, no view, group 3, child 1 and id 0; this child position maps to
        // `DeleteAddOnFragment` and child 0 to `AlacarteFragment`.
        new MenuChildClickListener(nav).onChildClick(nav.drawerList, null, 3, 1, 0);
        assertEquals("DeleteAddOnFragment", shown(nav).getClass().getSimpleName());
        new MenuChildClickListener(nav).onChildClick(nav.drawerList, null, 3, 0, 0);
        assertEquals("AlacarteFragment", shown(nav).getClass().getSimpleName());
        // Clears earlier dialogs so that the latest dialog read next is the one the logout group
        // opens.
        ShadowAlertDialog.reset();
        nav.drawerList.expandGroup(10);
        assertEquals("Want to logout?", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ChildVC_ORM child = new ChildVC_ORM();
        // The VC number carries a trailing space, and the check below shows that `AppConfig.vcNo`
        // ends up without it.
        child.setChildVCNO("02510000103 ");
        child.setName("Ravi Menon (bedroom)");
        nav.selectChildVc(child);
        // Choosing a child VC restarts `BaseNavigationActivity` rather than swapping a fragment.
        assertEquals(BaseNavigationActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertEquals("02510000103", Zaldelio.Dynamic.utilies.AppConfig.vcNo);
    }

    @Test
    public void itzDrawerRows() throws Exception {
        BaseNavigationActivity_ITZ nav = shell(BaseNavigationActivity_ITZ.class);
        // 8 groups from the fresh field, 9 once ItzSubscriberLoadTask brings PackagePrice 1
        Backend.waitUntil(() -> nav.drawerList.getExpandableListAdapter().getGroupCount() == 9);
        nav.drawerList.expandGroup(7);
        assertEquals("ChangePasswordFragment", shown(nav).getClass().getSimpleName());
        // In this shell the delete screen sits at group 4, child 1, one group later than in the
        // CR6744 drawer.
        new ExpandableChildClickListener(nav).onChildClick(nav.drawerList, null, 4, 1, 0);
        assertEquals("DeleteAddOnFragment", shown(nav).getClass().getSimpleName());
        new ExpandableChildClickListener(nav).onChildClick(nav.drawerList, null, 2, 0, 0);
        // Group 2, child 0 opens a browser intent whose data is the URL asserted here, not a
        // fragment.
        assertEquals("http://www.google.com", shadowOf(nav).getNextStartedActivity().getDataString());
        nav.drawerList.expandGroup(8);
        assertEquals("Want to logout?", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void oldShellRows() throws Exception {
        OldBaseNavigationActivity nav = shell(OldBaseNavigationActivity.class);
        // The old shell uses a flat list with 12 rows, clicked by position.
        assertEquals(12, nav.navList.getAdapter().getCount());
        nav.navList.performItemClick(null, 9, 0);
        assertEquals("ChangePasswordFragment", shown(nav).getClass().getSimpleName());
        nav.navList.performItemClick(null, 5, 0);
        // The `RechargeSelPackFragment` for row 5 is placed only after a background step, so the
        // test waits on its class instead of asserting at once.
        Backend.waitUntil(() -> shown(nav).getClass() == Zaldelio.Dynamic.modifypack.RechargeSelPackFragment.class);
        nav.navList.performItemClick(null, 11, 0);
        assertEquals("Want to logout?", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
