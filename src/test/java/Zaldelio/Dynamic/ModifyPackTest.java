package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import Zaldelio.Dynamic.modifypack.AddGenreChannelFragment;
import Zaldelio.Dynamic.modifypack.AlacarteFragment;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.GetMAPAddOnEligibilityResult;
import Zaldelio.Dynamic.model.SubscriberAppPaymentValidation;
import Zaldelio.Dynamic.modifypack.DeleteAddOnFragment;
import Zaldelio.Dynamic.modifypack.EntAddOnFragment;
import Zaldelio.Dynamic.modifypack.FreeMeraApnaFragment;
import Zaldelio.Dynamic.modifypack.ModifyBasePackFragment;
import Zaldelio.Dynamic.utilies.AppConfig;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import server.Legacy;

/**
 * Add-on jobs: modify the pack, add a-la-carte packs and channels, delete add-ons, the free pack. The
 * home screen stops at GenActionBarActivity's blank ORM column (getSubscriber), so each test puts the
 * next screen where the drawer or the stopped screen's handler puts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPackTest {

    private BackendServer server;
    private BaseNavigationActivity nav;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    /** Logs in and opens the home screen, which stops at the blank column of getSubscriber. */
    private BaseNavigationActivity home(String vc, String password) throws Exception {
        nav = Backend.home(SignInTest.login(vc, password)).start().resume().get();
        return nav;
    }

    /** Puts a fragment where the drawer's displayView puts it. */
    private <T extends Fragment> T show(T fragment) {
        nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss();
        nav.getFragmentManager().executePendingTransactions();
        return fragment;
    }

    /** The message of the dialog shown, left open. */
    private static String shown() throws Exception {
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses the dialog's positive button. */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    /** Taps a row's check box (a new row's box starts unticked). */
    private static void tap(ListView list, int row, int times) {
        ViewGroup item = (ViewGroup) list.getAdapter().getView(row, null, list);
        for (int i = 0; i < item.getChildCount(); i++) {
            for (int n = 0; n < times && item.getChildAt(i) instanceof CheckBox; n++) {
                item.getChildAt(i).performClick();
            }
        }
    }

    /** Job 4: drawer child 104 puts DeleteAddOnFragment in place. */
    @Test
    public void deleteAddOnsRemovesThePickedPacks() throws Exception {
        home("02510000101", "Asha@2024");
        DeleteAddOnFragment delete = show(new DeleteAddOnFragment());
        Backend.waitUntil(() -> delete.adapter != null);
        assertEquals(2, delete.adapter.getCount()); // the regional ("AO") pack is not offered
        nav.findViewById(R.id.btnContinue).performClick();
        assertEquals("Are you sure to delete selected Add-On Pack(s)", shown());
        confirm();
        assertEquals("Selected Add On Pack(s) have been deleted. It may take upto 15 minutes to reflect in account details.",
                SignInTest.message());
        assertEquals(List.of(502, 701), server.model().legacy().accountOf("02510000101").addons);
    }

    @Test
    public void deleteAddOnsMessages() throws Exception {
        home("02510000102", "Ravi#5566");
        DeleteAddOnFragment delete = show(new DeleteAddOnFragment());
        Backend.waitUntil(() -> delete.adapter != null);
        ListView list = nav.findViewById(R.id.channelBlock);
        for (int row = 0; row < 2; row++) {
            tap(list, row, 1);
        }
        nav.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select any Add-On Pack(s).", SignInTest.message());
        tap(list, 1, 1);
        nav.findViewById(R.id.btnContinue).performClick();
        shown();
        confirm();
        assertEquals("Malayalam Basic is a mandatory pack and cannot be removed.", SignInTest.message());
        assertEquals(List.of(601, 705), server.model().legacy().accountOf("02510000102").addons);

        AppConfig.vcNo = "02510000103"; // the other VC of the same mobile no., with no add-ons
        show(new DeleteAddOnFragment());
        assertEquals("You have not subscribed any Add-On Pack(s).", SignInTest.message());
    }

    /**
     * Job 2: drawer child 103 puts AlacarteFragment in place; a pack's title opens its details, and
     * Check out there leads to PaymentFragment (ALACARTE), whose request the operator processes on receipt.
     */
    @Test
    public void addAlacartePacksOrdersThemAndTheRequestActivatesThem() throws Exception {
        home("02510000101", "Asha@2024");
        show(new AlacarteFragment());
        ExpandableListView categories = nav.findViewById(R.id.listView);
        Backend.waitUntil(() -> categories.getExpandableListAdapter() != null);
        View kidsFun = categories.getExpandableListAdapter().getChildView(1, 0, false, null, categories);
        assertEquals("Kids Fun", ((TextView) kidsFun.findViewById(R.id.lblListItem)).getText().toString());
        kidsFun.findViewById(R.id.lblListItem).performClick();
        nav.getFragmentManager().executePendingTransactions();
        DialogFragment details = (DialogFragment) nav.getFragmentManager().findFragmentByTag("Sample Fragment");
        View dialog = details.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.checkOutView).performClick();
        assertEquals("Deactive subscriber not allowed. Please recharge your account first.", SignInTest.message());

        // The status HomeFragment's subscriber load keeps (its getSubscriber stops first).
        AppConfig.subscriberStatus = "" + server.model().legacy().accountOf("02510000101").status;
        dialog.findViewById(R.id.checkOutView).performClick();
        assertEquals("Please select the any Add-On Pack.", SignInTest.message());
        ListView packs = dialog.findViewById(R.id.listView_details);
        packs.getAdapter().getView(0, null, packs).findViewById(R.id.check_box).performClick();
        dialog.findViewById(R.id.checkOutView).performClick();
        nav.getFragmentManager().executePendingTransactions();
        assertEquals("Kids \n\n(Kids Fun-Rs.25.00)", ((TextView) nav.findViewById(R.id.packsDetailsView)).getText().toString());
        nav.findViewById(R.id.btnRechargeGo).performClick(); // a monthly pay term: the question first
        assertEquals("Kids Fun will be added to your monthly pack for Rs 25 a month. Your balance is Rs 150. "
                + "Do you want to continue?", shown());
        confirm();
        assertEquals("Please do not refresh or press the back button.", shown());
        confirm();
        Legacy.Order order = last();
        assertEquals("Thank you, We have received your request. It may take upto 15 minutes to reflect in account details."
                + "Your Transaction ID is :" + order.id, SignInTest.message());
        assertEquals(List.of(601), order.addons);
        assertEquals(25, order.amount);
        assertEquals(List.of(501, 502, 701, 601), server.model().legacy().accountOf("02510000101").addons);
        assertEquals(125, Math.round(server.model().legacy().accountOf("02510000101").balance));
    }

    /**
     * Job 3: the account card "Add Now" (AccountFragment action 7) puts AddGenreChannelFragment in
     * place; the picked channels go to PaymentFragment and are ordered as in job 2.
     */
    @Test
    public void addChannelsOrdersThePickedChannels() throws Exception {
        home("02510000101", "Asha@2024");
        Fragment channels = new AddGenreChannelFragment();
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        channels.setArguments(args);
        show(channels);
        ExpandableListView genres = nav.findViewById(R.id.channelBlock);
        Backend.waitUntil(() -> genres.getExpandableListAdapter() != null);
        assertEquals(3, genres.getExpandableListAdapter().getGroupCount()); // HD Channels, Kids, Regional
        nav.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select channel", ShadowToast.getTextOfLatestToast());
        View odiaHd = genres.getExpandableListAdapter().getChildView(0, 0, false, null, genres);
        assertEquals("Odia HD", ((TextView) odiaHd.findViewById(R.id.lblListItem)).getText().toString());
        odiaHd.findViewById(R.id.checkboxview).performClick();
        nav.findViewById(R.id.btnContinue).performClick();
        nav.getFragmentManager().executePendingTransactions();
        assertEquals("Odia HD-Rs.35.00", ((TextView) nav.findViewById(R.id.packsDetailsView)).getText().toString());
        nav.findViewById(R.id.btnRechargeGo).performClick();
        shown();
        confirm();
        shown();
        confirm();
        Legacy.Order order = last();
        assertEquals("ALACARTE", order.type);
        assertEquals(List.of(702), order.addons);
        assertEquals("[501, 502, 701, 702] 115", server.model().legacy().accountOf("02510000101").addons + " "
                + Math.round(server.model().legacy().accountOf("02510000101").balance));
    }

    /**
     * Job 5: HomeFragment's AddOnEligibilityTask and its popup stop behind getSubscriber; the popup's
     * "Select Now" puts FreeMeraApnaFragment in place with the eligibility the task fetches.
     */
    @Test
    public void freeMeraApnaPacksAreGranted() throws Exception {
        home("02510000101", "Asha@2024");
        ArrayList<GetMAPAddOnEligibilityResult> eligibility = new ZaldelioAccountService().getMapAddOnEligibility(
                AppConfig.smsId, AppConfig.stateCode3, AppConfig.zoneId, AppConfig.customerType);
        assertEquals(1, eligibility.get(0).getEligibilityFlag());
        Fragment free = new FreeMeraApnaFragment();
        Bundle args = new Bundle();
        args.putString("fromScreen", "FREEMERAAPNAPACK");
        args.putSerializable("RequiredGetMAPAddOnEligibilityResult", eligibility);
        args.putInt("subscriberSchemeID", AppConfig.stateCode3);
        args.putInt("langZoneID", AppConfig.zoneId);
        free.setArguments(args);
        show(free);
        ExpandableListView packs = nav.findViewById(R.id.channelBlock);
        Menu menu = new PopupMenu(nav, packs).getMenu(); // the action bar's menu, as the framework makes it
        free.onCreateOptionsMenu(menu, nav.getMenuInflater());
        Backend.waitUntil(() -> packs.getExpandableListAdapter() != null);
        View checkout = menu.findItem(R.id.yourSelectedPack).getActionView().findViewById(R.id.checkout);
        packs.getExpandableListAdapter().getChildView(0, 0, false, null, packs).findViewById(R.id.checkboxview).performClick();
        checkout.performClick();
        assertEquals("You have to select 2 Free Mera Apna Packs!", SignInTest.message());
        packs.getExpandableListAdapter().getChildView(0, 1, false, null, packs).findViewById(R.id.checkboxview).performClick();
        checkout.performClick();
        nav.getFragmentManager().executePendingTransactions();
        nav.findViewById(R.id.btnSubmit).performClick();
        Legacy.Order order = last();
        assertEquals("Transaction done successfully! Your Transaction ID is " + order.id.substring(2), shown());
        confirm();
        assertEquals("As a valued customer, Tamil Plus ,Telugu Plus has also been added to your pack at NO EXTRA COST. ",
                SignInTest.message());
        assertEquals(List.of(501, 502, 701, 703, 704), server.model().legacy().accountOf("02510000101").addons);
    }

    /**
     * Job 1: ModifySelPackDetailsFragment ("Change pack") loads getSubscriber and getOfferPackages in
     * its own opening; its submit validates the selection (SubscriberAppPaymentValidation) and its
     * confirmation hands on to the activity's validatePayment, with the checkout's pack ids and amount.
     */
    @Test
    public void modifyPackSubmitAppliesTheChangeOrGoesToAGatewayWhenAnAmountIsDue() throws Exception {
        home("02510000102", "Ravi#5566");
        Legacy.Account ravi = server.model().legacy().accountOf("02510000102");
        submit(ravi, "701", 20); // Bangla Extra, Rs 20: the balance covers it
        Legacy.Order applied = last();
        assertEquals("Thank you, We have received your request. It may take upto 15 minutes to reflect in account details."
                + "Your Transaction ID is :" + applied.id.substring(2), SignInTest.message());
        assertEquals(List.of(601, 705, 701), ravi.addons);
        assertEquals(0, Math.round(ravi.balance));

        PaytmPGService.setNextPaymentSucceeds(true);
        submit(ravi, "702", 35); // Odia HD, Rs 35, with nothing left: the gateway takes the order
        Backend.waitUntil(() -> !server.model().gateway().savedPayments().isEmpty());
        Legacy.Order due = last();
        assertEquals(List.of(702), due.addons);
        assertEquals(35, due.amount);
        assertEquals(due.id, server.model().gateway().savedPayments().get(0).get("orderId"));
        Backend.waitUntil(() -> ravi.addons.contains(702)); // active once the payment settles
        assertEquals(List.of(601, 705, 701, 702), ravi.addons);
    }

    /**
     * Job 1, base pack tab: ModifyBasePackFragment as the account card "Recharge/Upgrade"
     * (AccountFragment action 4) puts it: the zones and base packs, and leaving it for the add-ons
     * validates the chosen base pack: one whose rule asks for entertainment add-ons goes to them, one
     * without a rule to the add-on tab once its price details come.
     */
    @Test
    public void basePackTabListsPacksAndValidatesTheChoiceOnLeaving() throws Exception {
        home("02510000101", "Asha@2024");
        GridView grid = basePackTab();
        assertEquals("Hindi", ((Spinner) nav.findViewById(R.id.ddlLangZone)).getSelectedItem().toString());
        grid.performItemClick(null, 1, 1); // Family Value, with the zone untouched (zoneID 0)
        assertEquals(13, ModifyBasePackFragment.schemeId);
        Backend.waitUntil(() -> nav.findViewById(R.id.loadProgressBarBox).getVisibility() != View.VISIBLE); // its regional list
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        nav.findViewById(R.id.addonview).performClick();
        Backend.waitUntil(() -> nav.getFragmentManager().findFragmentByTag("RechargeEntPack") != null);
        assertEquals(13, nav.getFragmentManager().findFragmentByTag("RechargeEntPack").getArguments().getInt("offerID"));

        basePackTab().performItemClick(null, 0, 0); // Family Super, a monthly pack with no rule
        nav.findViewById(R.id.addonview).performClick();
        Backend.waitUntil(() -> nav.getFragmentManager().findFragmentByTag("Add A-La-Carte") != null);

        // the entertainment step opened without a network: Continue does nothing while no packs are loaded
        shadowOf((ConnectivityManager) nav.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fragment ent = new EntAddOnFragment();
        ent.setArguments(new Bundle());
        show(ent);
        nav.findViewById(R.id.btnContinue).performClick();
        assertEquals(ent, nav.getFragmentManager().findFragmentById(R.id.frame_container));
    }

    /** Puts the base pack tab in place as action 4 does; its grid once the packs are loaded. */
    private GridView basePackTab() throws Exception {
        ModifyBasePackFragment basePack = new ModifyBasePackFragment();
        Bundle args = new Bundle();
        args.putString("rechargeType", "UPGRADE");
        args.putString("optionalFlag", "R");
        basePack.setArguments(args);
        show(basePack);
        GridView grid = nav.findViewById(R.id.gridview);
        basePack.onCreateOptionsMenu(new PopupMenu(nav, grid).getMenu(), nav.getMenuInflater());
        Backend.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        Backend.waitUntil(() -> nav.findViewById(R.id.loadProgressBarBox).getVisibility() != View.VISIBLE);
        return grid;
    }

    /** Validates the checkout's pack ids and confirms, as PaymentConfirmListener does. */
    private void submit(Legacy.Account a, String packIds, int amount) throws Exception {
        SubscriberAppPaymentValidation validation = new ApiService().validateSubscriberAppPayment(AppConfig.vcNo,
                "ALACARTE", "A", "" + amount, "" + a.schemeId, "" + a.zoneId, "", "", "", packIds, "5.0", 0, amount, "0", 0,
                "None", 0, 0.0, amount, 0.0, 0.0, "SR");
        assertEquals(a.balance < amount ? 1 : 0, validation.getAmountRequired());
        nav.validatePayment(AppConfig.smsId, AppConfig.vcNo, a.zoneId, a.schemeId, packIds, "", amount,
                AppConfig.smsId, "" + AppConfig.smsId, 0, "CR", "ALACARTE", "", 0, "FTR", "UR13/12/26RI", 0, "",
                "SR", "PAYTM", validation, "", AppConfig.mobileNo);
    }

    /** The order the app made last. */
    private Legacy.Order last() throws Exception {
        Backend.waitUntil(() -> !server.model().legacy().orders().isEmpty());
        List<Legacy.Order> orders = server.model().legacy().orders();
        return orders.get(orders.size() - 1);
    }
}
