package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.imageloader.FileCache;
import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.modifypack.HomeFragment;
import Zaldelio.Dynamic.modifypack.ManageAccountFragment;
import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import server.Accounts;
import server.BackendServer;

/**
 * The home screen after login. BaseNavigationActivity's drawer and its HomeFragment stop at the
 * blank ORM column of GenActionBarActivity.getSubscriber ("Unknown column name ''"); each test
 * begins at the hand-off the stopped code makes next, on the state the program holds there.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Opens the home screen with the login's intent, up to its stops at the blank column. */
    static BaseNavigationActivity home(Intent login) throws Exception {
        return Backend.home(login).get();
    }

    static Fragment shown(BaseNavigationActivity nav, String tag) {
        try {
            nav.getFragmentManager().executePendingTransactions();
        } catch (RuntimeException wall) {
            // the screen's own start may stop at a blank of its own
        }
        return nav.getFragmentManager().findFragmentByTag(tag);
    }

    /** The modifypack screens' own fields, methods and tasks are package-private; these reach them. */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static Object call(Object owner, String name, Object... args) throws Exception {
        for (Method m : owner.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(owner, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Starts a task of the modifypack package the way its owner starts it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void execute(String task, Object[] owner, Object[] params) throws Exception {
        Constructor<?> c = Class.forName("Zaldelio.Dynamic.modifypack." + task).getDeclaredConstructors()[0];
        c.setAccessible(true);
        ((AsyncTask) c.newInstance(owner)).execute(params);
    }

    /** Waits for the dialog with this message. */
    static void shows(String message) throws Exception {
        Backend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /**
     * Job 1: HomeFragment.loadData stops at getSubscriber; the test starts HomeSubscriberDetailsTask as
     * loadData does next. The summary shows, SchemeLoadTask sends the pack prices and stops at
     * ApiService's deleteSubscribers (the same blank); the banners are stored and shown.
     */
    @Test
    public void homeSummaryBannersAndButtons() throws Exception {
        // on screen, as there the banner pager lays out its pages
        BaseNavigationActivity nav = Backend.home(SignInTest.login("02510000101", "Asha@2024")).start().resume().visible().get();
        HomeFragment homeFragment = (HomeFragment) nav.getFragmentManager().findFragmentByTag("My Account");
        nav.deleteSliderImages(); // the ORM helper outlives a test
        ShadowAlertDialog.reset();
        execute("HomeSubscriberDetailsTask", new Object[] {homeFragment}, new Void[0]);

        shows(Backend.BLANK_COLUMN);
        assertEquals("02510000101", ((TextView) field(homeFragment, "vcNumberText")).getText().toString());
        assertEquals("05-Jun-24", ((TextView) field(homeFragment, "switchOffDateText")).getText().toString());
        assertEquals("Rs. 150.0", ((TextView) field(homeFragment, "balanceText")).getText().toString());
        assertEquals("GetPackPriceDetailsWithPackageCategory{txtvcnumber=02510000101, txtmobilenumber=9810000101}",
                server.model().home().requests().get(0));
        Backend.waitUntil(() -> nav.getSliderImages().size() == 1);
        List<SliderImge_ORM> banners = nav.getSliderImages();
        assertEquals("http://127.0.0.1:" + Backend.PORT + "/web/banners/summer.png", banners.get(0).getImageUrl());
        android.support.v4.view.ViewPager slider = (android.support.v4.view.ViewPager) field(homeFragment, "sliderPager");
        assertEquals(1, slider.getAdapter().getCount());
        Backend.waitUntil(() -> slider.getChildCount() == 1);
        ImageView banner = slider.getChildAt(0).findViewById(R.id.imageView);
        Backend.waitUntil(() -> banner.getDrawable() != null && banner.getDrawable().getIntrinsicWidth() == 640);

        View root = (View) field(homeFragment, "rootView");
        int[] buttons = {R.id.btnHomeRecharge, R.id.btnHomeTransactions, R.id.btnHomeLcn,
                R.id.btnHomeTroubleshoot, R.id.btnHomeRateUs};
        String[] screens = {"minstanceRechargeFragment InstantRechargePaymentFragment",
                "mFragmentTransactionHistory TransactionHistoryFragment",
                "mFragmentLCNDetailsFragment LcnFragment", "mtroublshootFragment TroubleshootingFragment",
                "mFragmentContactUsFragment RateUsFragment"};
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).performClick();
            String tag = screens[i].split(" ")[0];
            assertEquals(screens[i], tag + " " + shown(nav, tag).getClass().getSimpleName());
        }
        try {
            root.findViewById(R.id.btnHomeAlaCarte).performClick();
            throw new AssertionError("add-on screen opened");
        } catch (IllegalArgumentException e) {
            assertEquals(Backend.BLANK_COLUMN, e.getMessage()); // AlaCarteClickListener's getSubscriber
        }
    }

    /** The pack price load's progress box closes even when the home screen is gone before the prices come. */
    @Test
    public void packPriceLoadClosesItsProgressWhenHomeIsGone() throws Exception {
        BaseNavigationActivity nav = home(SignInTest.login("02510000101", "Asha@2024"));
        HomeFragment homeFragment = (HomeFragment) nav.getFragmentManager().findFragmentByTag("My Account");
        nav.getFragmentManager().beginTransaction().remove(homeFragment).commitNow();
        ShadowDialog.reset();
        execute("SchemeLoadTask", new Object[] {homeFragment}, new Subscriber_ORM[] {new Subscriber_ORM()});
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        Backend.waitUntil(() -> !progress.isShowing());
    }

    /** A banner whose download is reset midway is not kept in the file cache, so the next load fetches it again. */
    @Test
    public void brokenOffImageDownloadIsNotCached() throws Exception {
        ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = cut.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                while (!request.readLine().isEmpty()) {
                    // the request's head
                }
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\n".getBytes());
                s.getOutputStream().write(new byte[100]);
                s.setSoLinger(true, 0); // the connection is reset midway
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).start();
        String url = "http://127.0.0.1:" + cut.getLocalPort() + "/banners/summer.png";
        ImageView banner = new ImageView(app);
        new Zaldelio.Dynamic.imageloader.ImageLoader(app).displayImage(url, banner, new TextView(app));
        Backend.waitUntil(() -> banner.getVisibility() == View.GONE || banner.getDrawable() != null);
        cut.close();
        assertTrue(!new FileCache(app).getFile(url).exists());
    }

    /**
     * Job 2: setupDrawer / setupAnnualDrawer stop at getSubscriber before they fill the drawer; the
     * test fills the titles as they do next and expands each row through the drawer's listener,
     * which picks displayView for a monthly subscriber and handleGroupExpand for an annual one.
     */
    @Test
    public void drawerRowsOpenTheirScreensForMonthlyAndAnnual() throws Exception {
        BaseNavigationActivity monthly = home(SignInTest.login("02510000101", "Asha@2024"));
        monthly.navTitles = monthly.getResources().getStringArray(R.array.nav_drawer_items);
        expandEach(monthly, "RechargeSelPackFragment", "RecommandedPackagesFragment", "LcnFragment",
                "TroubleshootingFragment", "ChannelFragment", "ContactUsFragment");
        assertEquals("Want to logout?", logoutQuestion(monthly, 6));
        int[] children = {101, 103, 104};
        String[] childScreens = {"Channel list RechargeSelPackFragment", "Troubleshooting AlacarteFragment",
                "Troubleshooting DeleteAddOnFragment"};
        for (int i = 0; i < children.length; i++) {
            monthly.displayView(children[i]);
            String tag = childScreens[i].substring(0, childScreens[i].lastIndexOf(' '));
            assertEquals(childScreens[i], tag + " " + shown(monthly, tag).getClass().getSimpleName());
        }

        BaseNavigationActivity annual = home(SignInTest.login("02510000102", "Ravi#5566"));
        assertEquals(12, annual.subscriber.getPackagePrice());
        annual.navTitles = annual.getResources().getStringArray(R.array.nav_drawer_items_annual);
        expandEach(annual, "RecommandedPackagesFragment", "LcnFragment", "TroubleshootingFragment", "ChannelFragment",
                "ContactUsFragment");
        assertEquals("Want to logout?", logoutQuestion(annual, 5));
    }

    private static void expandEach(BaseNavigationActivity nav, String... screens) {
        for (int i = 0; i < screens.length; i++) {
            new GroupExpandListener(nav).onGroupExpand(i);
            assertEquals(nav.navTitles[i] + " " + screens[i], nav.navTitles[i] + " "
                    + shown(nav, nav.navTitles[i]).getClass().getSimpleName());
        }
    }

    private static String logoutQuestion(BaseNavigationActivity nav, int row) {
        ShadowAlertDialog.reset();
        new GroupExpandListener(nav).onGroupExpand(row);
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static ListView picker() {
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
    }

    /**
     * Job 6: Login2Task never starts VcListTask (isValidFormat's blank pattern) and VcListTask stops
     * at deleteChildVcs' blank column before it stores the linked VCs; the test stores the VCs that
     * VcListTask fetches, as it does next. The action item action_vclist then shows them and a pick
     * reloads the home screen for that VC.
     */
    @Test
    public void switchingVcReloadsHomeForThePickedVc() throws Exception {
        BaseNavigationActivity nav = home(SignInTest.login("02510000102", "Ravi#5566"));
        Backend.waitUntil(() -> server.model().accounts().device("70102") != null); // the login's push registration resets the VC as it ends
        nav.deleteChildVcs("", 1); // the ORM helper outlives a test
        for (ChildVC_ORM vc : new ZaldelioAccountService().getChildVcList("02510000102", "9810000102")) {
            nav.saveChildVc(vc);
        }
        assertEquals(12, nav.subscriber.getPackagePrice());
        RoboMenu menu = new RoboMenu(nav);
        nav.onCreateOptionsMenu(menu);
        nav.onOptionsItemSelected(menu.findItem(R.id.action_vclist));
        assertEquals(2, picker().getAdapter().getCount());
        picker().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent reload = shadowOf(nav).getNextStartedActivity();
        assertEquals(0, reload.getIntExtra("isLaunch", -1));
        assertTrue(nav.isFinishing());
        assertEquals("02510000103", AppConfig.vcNo);
        BaseNavigationActivity picked = home(reload);
        assertEquals(1, picked.subscriber.getPackagePrice());
        assertEquals(70103, AppConfig.smsId);
    }

    /** Job 7: the drawer's Logout row; "No" stays, "Yes" clears the tables and the saved login. */
    @Test
    public void logoutClearsTablesAndSavedLoginAndOpensLogin() throws Exception {
        LoginActivity2 login = SignInTest.loginScreen();
        SignInTest.click(login, R.id.checkBoxRememberpassword);
        SignInTest.type(login, R.id.txtVCNo, "02510000101");
        SignInTest.type(login, R.id.txtPassword, "Asha@2024");
        SignInTest.click(login, R.id.btnLogin);
        BaseNavigationActivity nav = home(SignInTest.next(login, BaseNavigationActivity.class));
        DeviceRegistrar messages = new DeviceRegistrar(app, null);
        Backend.waitUntil(() -> messages.getNotificationsFromTable().size() == 2);

        assertEquals("Want to logout?", logoutQuestion(nav, 6));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(nav).getNextStartedActivity() == null && !nav.isFinishing());
        assertEquals(2, messages.getNotificationsFromTable().size());

        logoutQuestion(nav, 6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity2.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertTrue(nav.isFinishing());
        assertEquals(0, messages.getNotificationsFromTable().size());
        assertEquals("", AppConfig.vcNo);
        assertTrue(app.getSharedPreferences("Subscriber", Context.MODE_PRIVATE).getAll().isEmpty());
        SignInTest.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity2.class);
    }

    /**
     * Manage Account, put where the drawer header's listener puts it (that listener and the
     * fragment's bindViews stop at getSubscriber first, so no button has its listener).
     */
    static Fragment manageAccount(BaseNavigationActivity nav) throws Exception {
        Fragment fragment = new ManageAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("totalAlacartePrice", (int) (nav.subscriber.getPayTerm() + nav.subscriber.getTotalAlacartePrice()));
        fragment.setArguments(bundle);
        nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, "Manage Account")
                .addToBackStack("Manage Account").commitAllowingStateLoss();
        try {
            nav.getFragmentManager().executePendingTransactions();
            throw new AssertionError("Manage Account opened");
        } catch (IllegalArgumentException e) {
            assertEquals(Backend.BLANK_COLUMN, e.getMessage());
        }
        return fragment;
    }

    /**
     * Job 4: the edit-RMN dialog as the edit buttons open it. Its submit checks the fields; a
     * mobile no. never passes isValidFormat's blank pattern, so the test starts StatusRequestTask
     * as the submit does next, and the stand-in changes the subscriber.
     */
    @Test
    public void editMobileAndEmailChangesTheSubscriber() throws Exception {
        BaseNavigationActivity nav = home(SignInTest.login("02510000101", "Asha@2024"));
        Fragment fragment = manageAccount(nav);
        call(fragment, "showEditRmnDialog", "M");
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText mobile = popup.findViewById(R.id.edtMobile);
        Button submit = popup.findViewById(R.id.btnSubmit);
        submit.performClick();
        shows("Mobile number and Email fields cannot be blank.");
        mobile.setText("9810000199");
        submit.performClick();
        shows("Please enter a valid mobile number. ");

        execute("StatusRequestTask", new Object[] {fragment, submit}, new String[] {"12345", ""});
        shows("Please enter a valid mobile number.");
        assertTrue(popup.isShowing());
        execute("StatusRequestTask", new Object[] {fragment, submit}, new String[] {"9810000199", "asha.v@example.org"});
        shows("Thank you. Your registered mobile no. is now 9810000199 and your email is asha.v@example.org.");
        assertTrue(!popup.isShowing() && submit.getVisibility() == View.VISIBLE);
        Accounts.Subscriber asha = server.model().accounts().subscriber("02510000101");
        assertEquals("9810000199 asha.v@example.org", asha.mobile + " " + asha.email);
    }

    /**
     * Job 5: the refresh button's RefreshStbTask, with the VC login saved and the SMS id the
     * program holds (the stored subscriber it would read is behind the blank column).
     */
    @Test
    public void refreshSendsTheCommandToTheSetTopBox() throws Exception {
        BaseNavigationActivity nav = home(SignInTest.login("02510000101", "Asha@2024"));
        Fragment fragment = manageAccount(nav);
        execute("RefreshStbTask", new Object[] {fragment}, new String[] {AppConfig.vcNo, "70102"});
        shows("Invalid VC No. or SMS ID");
        execute("RefreshStbTask", new Object[] {fragment}, new String[] {AppConfig.vcNo, "" + AppConfig.smsId});
        shows("A refresh command has been sent to your Set-Top-Box. Please Switch your box off and on from main power"
                + " then keep it on for 15 mins. ");
        assertEquals("[STB0000101]", server.model().home().refreshes().toString());
    }

    /**
     * Job 8: the fifth counted launch opens the rating prompt; "Rate us" opens the store page and
     * stops the prompt, "later" resets the count, after which the third launch asks again. The home
     * screen's Rate Us button opens RateUsFragment, which does the same.
     */
    @Test
    public void ratingPromptOpensTheStoreOrWaits() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(app);
        Intent login = SignInTest.login("02510000101", "Asha@2024");
        for (int i = 0; i < 4; i++) {
            prefs.incrementLaunchCount();
        }
        BaseNavigationActivity nav = home(login);
        AppRatingScreenActivity prompt = Robolectric.buildActivity(AppRatingScreenActivity.class,
                SignInTest.next(nav, AppRatingScreenActivity.class)).setup().get();
        prompt.findViewById(R.id.rateus).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + AppConfig.playStoreAppUrl, store.getAction() + " " + store.getDataString());
        assertTrue(prompt.isFinishing() && !prefs.isAppRate());

        prefs.setAppRate(true);
        prompt = Robolectric.buildActivity(AppRatingScreenActivity.class).setup().get();
        prompt.findViewById(R.id.laterbtn).performClick();
        assertTrue(prompt.isFinishing() && prefs.isLaterAppRate());
        assertEquals(0, prefs.getLaunchCount());
        prefs.incrementLaunchCount();
        nav = home(login);
        assertEquals(null, shadowOf(nav).getNextStartedActivity());
        nav = home(login);
        SignInTest.next(nav, AppRatingScreenActivity.class);

        HomeFragment homeFragment = (HomeFragment) nav.getFragmentManager().findFragmentByTag("My Account");
        ((View) field(homeFragment, "rootView")).findViewById(R.id.btnHomeRateUs).performClick();
        shown(nav, "mFragmentContactUsFragment");
        nav.findViewById(R.id.rateus).performClick();
        assertEquals(AppConfig.playStoreAppUrl, shadowOf(nav).getNextStartedActivity().getDataString());
        assertTrue(!prefs.isAppRate());
        nav.findViewById(R.id.laterbtn).performClick();
        assertEquals(0, prefs.getLaunchCount());
        assertEquals(null, shown(nav, "mFragmentContactUsFragment"));
    }
}
