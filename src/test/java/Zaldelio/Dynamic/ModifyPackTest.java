package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import Zaldelio.Dynamic.modifypack.DeleteAddOnFragment;
import Zaldelio.Dynamic.utilies.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import server.BackendServer;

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
            // setupDrawer's getSubscriber after the subscriber load
        }
        home.start().resume();
        nav = home.get();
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
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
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
            tap(list, row, 2);
        }
        nav.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select any Add-On Pack(s).", SignInTest.message());
        tap(list, 1, 1);
        nav.findViewById(R.id.btnContinue).performClick();
        shown();
        confirm();
        assertEquals("Malayalam Basic is a mandatory pack and cannot be removed.", SignInTest.message());
        assertEquals(List.of(601, 705), server.model().legacy().accountOf("02510000102").addons);

        AppConfig.savedValue1 = "02510000103"; // the other VC of the same mobile no., with no add-ons
        show(new DeleteAddOnFragment());
        assertEquals("You have not subscribed any Add-On Pack(s).", SignInTest.message());
    }
}
