package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.modifypack.HomeFragment;
import Zaldelio.Dynamic.utilies.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.BackendServer;

/**
 * The home screen after login. BaseNavigationActivity's drawer and its HomeFragment stop at the
 * blank ORM column of GenActionBarActivity.getSubscriber ("Unknown column name ''"); each test
 * begins at the hand-off the stopped code makes next, on the state the program holds there.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String BLANK_COLUMN = "Unknown column name '' in table subscriber_orm";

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

    /** Logs in and creates the home screen, up to its stop at the blank column. */
    static BaseNavigationActivity home(Intent login) throws Exception {
        ActivityController<BaseNavigationActivity> controller = Robolectric.buildActivity(BaseNavigationActivity.class, login);
        try {
            controller.create();
            throw new AssertionError("home screen opened");
        } catch (IllegalArgumentException e) {
            assertEquals(BLANK_COLUMN, e.getMessage()); // HomeFragment's getSubscriber
        }
        BaseNavigationActivity nav = controller.get();
        try {
            Backend.waitUntil(() -> false);
        } catch (IllegalArgumentException e) {
            assertEquals(BLANK_COLUMN, e.getMessage()); // SubscriberLoadTask: setupDrawer's getSubscriber
        }
        return nav;
    }

    static Fragment shown(BaseNavigationActivity nav, String tag) {
        try {
            nav.getFragmentManager().executePendingTransactions();
        } catch (RuntimeException wall) {
            // the screen's own start may stop at a blank of its own
        }
        return nav.getFragmentManager().findFragmentByTag(tag);
    }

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

    static String message() throws Exception {
        return SignInTest.message();
    }

    /**
     * Job 1: HomeFragment.loadData stops at getSubscriber; the test starts SubscriberDetailsTask2 as
     * loadData does next. The summary shows, SchemeLoadTask sends the pack prices and stops at
     * ApiService's deleteSubscribers (the same blank); the banners are stored and shown.
     */
    @Test
    public void homeSummaryBannersAndButtons() throws Exception {
        BaseNavigationActivity nav = home(SignInTest.login("02510000101", "Asha@2024"));
        HomeFragment homeFragment = (HomeFragment) nav.getFragmentManager().findFragmentByTag("My Account");
        nav.deleteSliderImages(); // the ORM helper outlives a test
        ShadowAlertDialog.reset();
        execute("SubscriberDetailsTask2", new Object[] {homeFragment}, new Void[0]);

        assertEquals(BLANK_COLUMN, message());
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
        ImageView banner = ((View) slider.getAdapter().instantiateItem(slider, 0)).findViewById(R.id.imageView);
        Backend.waitUntil(() -> banner.getDrawable() != null && banner.getDrawable().getIntrinsicWidth() == 640);

        View root = (View) field(homeFragment, "rootView");
        root.findViewById(R.id.btnHomeRateUs).performClick();
        assertEquals("RateUsFragment", shown(nav, "mFragmentContactUsFragment").getClass().getSimpleName());
    }
}
