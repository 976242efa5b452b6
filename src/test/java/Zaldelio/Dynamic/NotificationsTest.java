/*
 * Tests the app's notification flow under Robolectric against a backend started before each test
 * and stopped after it. A push broadcast reaches GcmMessageHandler, which syncs the local message
 * table and posts a notification whose tap opens NotificationDetailsActivity. An alarm broadcast
 * starts NotificationCounterUpdateService to resync the table, and the home screen's list and the
 * registration-id screen are checked as well. Robolectric only records services that are started,
 * so each test takes the recorded intent and runs the service itself. Setup sets AppConfig.smsId
 * and empties the table, so every test starts with no stored rows for the same subscriber.
 */
package Zaldelio.Dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import Zaldelio.Dynamic.GCM.GCMMainActivity;
import Zaldelio.Dynamic.GCM.GcmMessageHandler;
import Zaldelio.Dynamic.Notification.AlarmReciever;
import Zaldelio.Dynamic.Notification.NotificationCounterUpdateService;
import Zaldelio.Dynamic.model.NotificationMsg;
import Zaldelio.Dynamic.modifypack.ChannelFragment;
import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.DatabaseHelper;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.BackendServer;
import server.Notifications;

/** Push messages, background sync, the details screen and the registration-id screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The last test sets this to null after stopping the server itself, so the teardown does not
     * stop it a second time.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        AppConfig.smsId = 70101; // the logged-in subscriber's SMS id
        new DeviceRegistrar(app, null).deleteNotifications(); // the ORM helper outlives a test
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Reads the table again on each call, so waitUntil conditions see rows written by background
     * work.
     */
    private List<NotificationMsg> stored() {
        return new DeviceRegistrar(app, null).getNotificationsFromTable();
    }

    @Test
    public void pushPostsNotificationWhoseTapShowsTheMessageAndMarksItRead() throws Exception {
        // The message is added for SMS id 70101, the same id setup puts in AppConfig.smsId.
        // Otherwise the sync would not fetch it.
        Notifications.Message m = server.model().notifications().add("70101", "Pack changed",
                "Your pack is now Family HD.", "Family HD is active from today.", "Lock-in 30 days.", "2024-05-20T10:00:00");
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("Zaldelio.Dynamic")
                .putExtra("title", m.title).putExtra("message", m.description).putExtra("MessageRowID", "" + m.id);
        app.sendBroadcast(push);
        // Running the main looper delivers the broadcast to its receiver, which then starts the
        // handler service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GcmMessageHandler.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The table ends up with three rows, meaning the sync brought in this message along with
        // the others the backend holds. The notification is read only after this wait.
        Backend.waitUntil(() -> stored().size() == 3);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(m.title, shadowOf(posted).getContentTitle());
        // getSavedIntent returns the intent inside the PendingIntent, which names the screen a tap
        // opens.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), tap.getComponent().getClassName());

        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, tap).setup().get();
        TextView title = details.findViewById(R.id.txt_notification_title);
        TextView tnc = details.findViewById(R.id.txt_notification_tnc);
        // The details load in the background. Both the terms text and the server's read flag are
        // awaited, because either may land first.
        Backend.waitUntil(() -> tnc.getText().length() > 0 && server.model().notifications().isRead(m.id));
        assertEquals(m.title, title.getText().toString());
        assertEquals(m.details, ((TextView) details.findViewById(R.id.txt_notification_details)).getText().toString());
        assertEquals(m.tnc, tnc.getText().toString());
        assertEquals(1, new DeviceRegistrar(app, null).getUnreadCount());
    }

    /**
     * Job 3: the Notifications list on the home screen. The home screen's drawer and its first fragment
     * stop at the blank ORM column of getSubscriber, so the test puts the list where the drawer's
     * Notifications row (displayView 4) puts it.
     */
    @Test
    public void listShowsStoredMessagesAndATapOpensTheDetails() throws Exception {
        // the subscriber load refreshes the messages before setupDrawer stops at getSubscriber
        ActivityController<BaseNavigationActivity> home = Backend.home(SignInTest.login("02510000101", "Asha@2024"));
        Backend.waitUntil(() -> stored().size() == 2);
        BaseNavigationActivity nav = home.get();
        // The fragment is committed before start and resume, so the notification list is already
        // in the frame container when the activity becomes visible.
        nav.getFragmentManager().beginTransaction().replace(R.id.frame_container, new ChannelFragment()).commitAllowingStateLoss();
        home.start().resume();
        ListView list = nav.findViewById(R.id.notification_listView);
        // messgaeview is the empty-state view; it stays hidden while the table has rows.
        assertEquals(View.GONE, nav.findViewById(R.id.messgaeview).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Weekend movie offer", ((TextView) row.findViewById(R.id.txt_notification_title)).getText().toString());
        // Position 1 is the second row, so the intent's msgRowID must match the second stored
        // message.
        list.performItemClick(null, 1, 1);
        Intent details = shadowOf(nav).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("" + stored().get(1).getMsgRowID(), details.getStringExtra("msgRowID"));

        new DeviceRegistrar(app, null).deleteNotifications();
        // Pausing and resuming reloads the list from the now empty table. The empty view then
        // shows and the list is hidden.
        home.pause().resume();
        assertEquals(View.VISIBLE, nav.findViewById(R.id.messgaeview).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    private void runAlarm() {
        app.sendBroadcast(new Intent(app, AlarmReciever.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationCounterUpdateService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationCounterUpdateService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void alarmSyncReplacesStoredMessagesAndCountsUnread() throws Exception {
        // Row 99 exists only locally. The later check that exactly two server rows remain shows
        // that the sync replaces the table instead of merging into it.
        NotificationMsg old = new NotificationMsg();
        old.setTitle("Old");
        old.setDescription("Gone from the server");
        old.setMsgRowID(99);
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getNotificationMsgDao().create(old);
        runAlarm();
        // The first stored row must carry id 2, which shows the order in which the sync writes
        // rows.
        Backend.waitUntil(() -> stored().size() == 2 && stored().get(0).getMsgRowID() == 2);
        assertEquals("Recharge received", stored().get(1).getTitle());
        assertEquals(1, new DeviceRegistrar(app, null).getUnreadCount());
    }

    @Test
    public void getRegIdShowsTheStandInsId() throws Exception {
        GCMMainActivity screen = Robolectric.buildActivity(GCMMainActivity.class).setup().get();
        EditText regId = screen.findViewById(R.id.etRegId);
        screen.findViewById(R.id.btnGetRegId).performClick();
        Backend.waitUntil(() -> regId.length() > 0);
        // The expected text relies on a second register call returning the same id that the screen
        // received.
        String id = GoogleCloudMessaging.getInstance(app).register(AppConfig.gcmSenderId);
        assertEquals("Device registered, registration ID=" + id + "\n", regId.getText().toString());
    }

    @Test
    public void unknownMessageOrServerDownShowsAndStoresNothing() throws Exception {
        // No message with row id 3 is on the server here, so the title stays empty and the server
        // marks nothing read.
        Intent other = new Intent(app, NotificationDetailsActivity.class).putExtra("msgRowID", "3");
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, other).setup().get();
        Backend.waitUntil(() -> details.findViewById(R.id.loadProgressBarBox).getVisibility() == View.GONE);
        assertEquals("", ((TextView) details.findViewById(R.id.txt_notification_title)).getText().toString());
        assertTrue(!server.model().notifications().isRead(3));

        // With the server gone, the alarm's service cannot fetch anything; the wait below lasts
        // until that service stops. The table stays empty because setup cleared it.
        server.stop();
        server = null;
        runAlarm();
        Backend.waitUntil(() -> shadowOf(app).getNextStoppedService() != null);
        assertEquals(0, stored().size());
    }
}
