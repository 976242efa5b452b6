package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.modifypack.RechargeEntAddOnFragment;
import Zaldelio.Dynamic.modifypack.ModifyPackFragment;
import Zaldelio.Dynamic.modifypack.OptionalAddOnFragment;
import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import server.BackendServer;
import server.Legacy;

/**
 * Upgrade, annual recharge and downgrade of the base pack. The home screen and its drawer stop at
 * the blank ORM column of getSubscriber, so each test begins where the drawer's displayView case
 * 101, 0 or 102 hands on: the RechargeSelPackFragment it creates, or DowngradeCheckTask.
 */
@RunWith(RobolectricTestRunner.class)
public class PackChangeTest {

    BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Logs in; the home screen stops at the blank column of getSubscriber. */
    static ActivityController<BaseNavigationActivity> home(String vc, String password) throws Exception {
        return Backend.home(SignInTest.login(vc, password)).start().resume();
    }

    /** Puts a fragment where the code puts it, in place of the stopped home screen, and shows the screen. */
    static <T extends Fragment> T show(ActivityController<BaseNavigationActivity> home, T fragment, Bundle args) {
        BaseNavigationActivity nav = home.get();
        fragment.setArguments(args);
        nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, "test")
                .commitAllowingStateLoss();
        nav.getFragmentManager().executePendingTransactions();
        home.visible();
        return fragment;
    }

    static Fragment shown(BaseNavigationActivity nav) {
        nav.getFragmentManager().executePendingTransactions();
        return nav.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Waits for the shown screen to load, presses its Continue and waits for what comes next. */
    static Fragment next(BaseNavigationActivity nav) throws Exception {
        Fragment f = shown(nav);
        View progress = f.getView().findViewById(R.id.loadProgressBarBox);
        View button = f.getView().findViewById(R.id.btnContinue);
        Backend.waitUntil(() -> shown(nav) != f || progress.getVisibility() == View.GONE && button.isEnabled());
        if (shown(nav) == f) {
            button.performClick();
            Backend.waitUntil(() -> shown(nav) != f || ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        return shown(nav);
    }

    /** Presses Continue on each screen of the chain up to the payment summary. */
    static ModifyPackFragment walkToPayment(BaseNavigationActivity nav) throws Exception {
        for (int i = 0; i < 8 && !(shown(nav) instanceof ModifyPackFragment); i++) {
            next(nav);
        }
        ModifyPackFragment pay = (ModifyPackFragment) shown(nav);
        // the pay-term check's question on the add-ons kept: Yes (not an earlier task's progress dialog)
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        ShadowAlertDialog.reset();
        return pay;
    }

    /** Job 1: drawer child 101 (Upgrade) -> the dearer base pack, the add-on steps, pay by card. */
    @Test
    public void upgradeOrdersTheDearerPackAndPays() throws Exception {
        ActivityController<BaseNavigationActivity> home = home("02510000101", "Asha@2024");
        BaseNavigationActivity nav = home.get();
        Bundle bundle = new Bundle();
        bundle.putString("rechargeType", "UPGRADE");
        bundle.putString("optionalFlag", "R");
        show(home, new RechargeSelPackFragment(), bundle);
        Spinner basePacks = nav.findViewById(R.id.ddlBasePack);
        Backend.waitUntil(() -> basePacks.getAdapter() != null);
        assertEquals(1, basePacks.getAdapter().getCount());
        assertEquals("Mega HD", basePacks.getAdapter().getItem(0).toString());
        Spinner zonal = nav.findViewById(R.id.ddlZonalPack);
        Backend.waitUntil(() -> zonal.getAdapter() != null);
        ModifyPackFragment pay = walkToPayment(nav);
        assertEquals("507", LegacyScreensTest.text(pay.getView(), R.id.totalprice));
        // the amount field cleared: the pay-term check (run as SchemePriceTask runs it) takes it as 0 and asks
        // again, and the total is charged, not Rs 0
        ((EditText) pay.getView().findViewById(R.id.txtPymntAmnt)).setText("");
        HomeTest.execute("ModifyPackSwapTask", new Object[] {pay}, new Void[0]);
        assertTrue(LegacyScreensTest.dialog().endsWith("Do you want to continue?"));
        ((RadioButton) pay.getView().findViewById(R.id.paymntTypeDebit)).setChecked(true);
        pay.getView().findViewById(R.id.btnContinue).performClick();
        PaytmPGService.setNextPaymentSucceeds(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        Backend.waitUntil(() -> !server.model().legacy().orders().isEmpty());
        Legacy.Order order = server.model().legacy().orders().get(0);
        assertEquals("UPGRADE 507 14", order.type + " " + order.amount + " " + order.detail);
        Backend.waitUntil(() -> !server.model().gateway().savedPayments().isEmpty());
        assertEquals("TXN_SUCCESS", server.model().gateway().savedPayments().get(0).get("status"));
        assertEquals(order.id, server.model().gateway().savedPayments().get(0).get("orderId"));
        assertEquals("Mega HD", server.model().legacy().accountOf("02510000101").scheme);
    }

    /** Job 2: drawer child 102 (Downgrade) -> DowngradeCheckTask -> a cheaper pack, requested without payment. */
    @Test
    public void downgradeRequestMovesToTheCheaperPack() throws Exception {
        ActivityController<BaseNavigationActivity> home = home("02510000101", "Asha@2024");
        BaseNavigationActivity nav = home.get();
        new DowngradeCheckTask(nav).execute();
        Backend.waitUntil(() -> shown(nav) instanceof RechargeSelPackFragment);
        home.visible();
        Spinner basePacks = nav.findViewById(R.id.ddlBasePack);
        Backend.waitUntil(() -> basePacks.getAdapter() != null);
        assertEquals("Family Value", basePacks.getAdapter().getItem(0).toString());
        assertEquals(2, basePacks.getAdapter().getCount());
        LinearLayout boxes = nav.findViewById(R.id.layoutAdditionalZonalPackList);
        Backend.waitUntil(() -> boxes.getChildCount() > 0);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ModifyPackFragment pay = walkToPayment(nav);
        assertEquals(View.GONE, pay.getView().findViewById(R.id.paymntTypeDebit).getVisibility());
        pay.getView().findViewById(R.id.btnContinue).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        ShadowAlertDialog.reset();
        assertTrue(LegacyScreensTest.dialog().startsWith("Thank you, We have received your request."));
        Legacy.Order order = server.model().legacy().orders().get(0);
        assertEquals("DOWNGRADE 13", order.type + " " + order.detail);
        assertEquals("Family Value", server.model().legacy().accountOf("02510000101").scheme);
    }

    @Test
    public void ineligibleVcIsToldSoOnDowngrade() throws Exception {
        ActivityController<BaseNavigationActivity> home = home("02510000102", "Ravi#5566");
        new DowngradeCheckTask(home.get()).execute();
        assertEquals("Your VC number is not eligible for pack downgrade. Please call 0000-0000000 for more info.",
                LegacyScreensTest.dialog());
    }

    /**
     * The base pack step's HD-to-SD switch, then annual recharge (drawer row 0): the year's terms
     * come with the pack, the entertainment and regional add-ons must reach its minimum, and the
     * first of four instalments is ordered; once it is paid, the instalments run.
     */
    @Test
    public void hdToSdThenAnnualRechargeWithItsMinimumAndEmi() throws Exception {
        ActivityController<BaseNavigationActivity> home = home("02510000101", "Asha@2024");
        BaseNavigationActivity nav = home.get();
        Bundle bundle = new Bundle();
        bundle.putString("rechargeType", "UPGRADE");
        bundle.putString("optionalFlag", "R");
        View sel = show(home, new RechargeSelPackFragment(), bundle).getView();
        Spinner basePacks = sel.findViewById(R.id.ddlBasePack);
        Backend.waitUntil(() -> basePacks.getAdapter() != null);
        sel.findViewById(R.id.btnHD2SD).performClick();
        Backend.waitUntil(() -> basePacks.getAdapter().getCount() == 2);
        assertEquals("Family Value", basePacks.getAdapter().getItem(0).toString());

        bundle = new Bundle();
        bundle.putString("rechargeType", "UPGRADE");
        bundle.putString("optionalFlag", "R");
        bundle.putString("rechargeOfferType", "L");
        bundle.putInt("IsMulitConnection", nav.subscriber.getIsHdSubs());
        Spinner annualPacks = show(home, new RechargeSelPackFragment(), bundle).getView().findViewById(R.id.ddlBasePack);
        Backend.waitUntil(() -> annualPacks.getAdapter() != null);
        assertEquals("Mega HD", annualPacks.getAdapter().getItem(0).toString());
        Fragment optional = next(nav);
        ListView optionalList = optional.getView().findViewById(R.id.channelBlock);
        Backend.waitUntil(() -> optionalList.getAdapter() != null);
        assertEquals("HD Movies Bonus", ((OfferPackageDetail) optionalList.getAdapter().getItem(0)).getPackageName());
        // of two optional packs, the tapped one stays chosen when the rows are drawn again
        optionalList.performItemClick(null, 0, 0);
        for (int i = 0; i < 2; i++) {
            optionalList.getAdapter().getView(i, null, optionalList);
        }
        assertEquals(0, ((OptionalAddOnFragment) optional).selectedIndex);
        Fragment ent = next(nav);
        for (int i = 0; i < 3 && ent.getClass() != RechargeEntAddOnFragment.class; i++) {
            ent = next(nav);
        }
        ListView entList = ent.getView().findViewById(R.id.channelBlock);
        Backend.waitUntil(() -> entList.getAdapter() != null);
        ViewGroup row = (ViewGroup) entList.getAdapter().getView(0, null, entList);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) row.getChildAt(i)).setChecked(false); // Sports Max, Rs 49
            }
        }
        next(nav);
        next(nav);
        assertEquals("Please select Entertainment/Regional Add-On Packs worth Minimum Rs.100.", LegacyScreensTest.dialog());
        // back: the add-on steps open afresh, the VC's own packs ticked
        nav.getFragmentManager().popBackStackImmediate();
        nav.getFragmentManager().popBackStackImmediate();
        ModifyPackFragment pay = walkToPayment(nav);
        assertEquals("525", LegacyScreensTest.text(pay.getView(), R.id.totalprice));
        pay.getView().findViewById(R.id.chkEMI).performClick();
        assertEquals("4 equal installments of Rs.99 each.", LegacyScreensTest.text(pay.getView(), R.id.txtInstalment));
        assertEquals("195", LegacyScreensTest.text(pay.getView(), R.id.txtPymntAmnt));
        ((RadioButton) pay.getView().findViewById(R.id.paymntTypeDebit)).setChecked(true);
        pay.getView().findViewById(R.id.btnContinue).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        Backend.waitUntil(() -> !server.model().legacy().orders().isEmpty());
        Legacy.Order order = server.model().legacy().orders().get(0);
        assertEquals("UPGRADE 195 14", order.type + " " + order.amount + " " + order.detail);

        // once the first instalment is paid, the checkout's EMI schedule comes from the stand-in and EMI stays on
        server.model().payments().settle(order.id, order.amount);
        CheckBox emi = pay.getView().findViewById(R.id.chkEMI);
        emi.setChecked(false);
        HomeTest.execute("EmiDetailsTask", new Object[] {pay}, new Void[0]);
        Backend.waitUntil(() -> !emi.isEnabled());
        assertTrue(emi.isChecked());
    }
}
