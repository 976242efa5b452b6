package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import org.robolectric.shadows.ShadowAlertDialog;
import Zaldelio.Dynamic.modifypack.ModifyPackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import server.BackendServer;

/**
 * Upgrade (annual) and downgrade of the base pack. The home screen stops at the blank ORM column of
 * getSubscriber, so each test begins where the drawer's displayView case 101 or 102 hands on.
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
            // the subscriber load's setupDrawer stops at getSubscriber
        }
        return home.start().resume();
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

    @Test
    public void upgradeWalksTheChainToAnOrder() throws Exception {
        ActivityController<BaseNavigationActivity> home = home("02510000101", "Asha@2024");
        BaseNavigationActivity nav = home.get();
        Bundle bundle = new Bundle();
        bundle.putString("rechargeType", "UPGRADE");
        bundle.putString("optionalFlag", "R");
        RechargeSelPackFragment sel = show(home, new RechargeSelPackFragment(), bundle);
        Spinner basePacks = nav.findViewById(R.id.ddlBasePack);
        Backend.waitUntil(() -> basePacks.getAdapter() != null);
        assertEquals("Mega HD", basePacks.getAdapter().getItem(0).toString());
        Spinner zonal = nav.findViewById(R.id.ddlZonalPack);
        Backend.waitUntil(() -> zonal.getAdapter() != null);
        nav.findViewById(R.id.btnContinue).performClick();
        for (int i = 0; i < 7 && !(shown(nav) instanceof ModifyPackFragment); i++) {
            System.out.println("STEP " + shown(nav).getClass().getSimpleName());
            next(nav);
        }
        ModifyPackFragment pay = (ModifyPackFragment) shown(nav);
        View go = pay.getView().findViewById(R.id.btnContinue);
        Backend.waitUntil(() -> pay.getView().findViewById(R.id.loadProgressBarBox).getVisibility() == View.GONE);
        ((android.widget.RadioButton) pay.getView().findViewById(R.id.paymntTypeDebit)).setChecked(true);
        go.performClick();
        System.out.println("DIALOG " + LegacyScreensTest.dialog());
    }
}
