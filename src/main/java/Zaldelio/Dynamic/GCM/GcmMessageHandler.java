/*
 * Turns each incoming GCM intent into a system notification. onHandleIntent runs on the
 * IntentService worker thread, copies the title, message and row id extras into fields, and calls
 * showNotification. showNotification builds a notification that opens NotificationDetailsActivity
 * and then calls updateNotificationCount(0) on a new DeviceRegistrar. The shared AppState context
 * is set before this work starts, and the wakeful intent is completed last.
 */
package Zaldelio.Dynamic.GCM;

import Zaldelio.Dynamic.NotificationDetailsActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.utilies.AppState;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmMessageHandler extends IntentService {

	private Handler mainHandler;
	private String msgTitle;
	private String msgRowId;
	private String msgText;

	public GcmMessageHandler() {
		super("GcmMessageHandler");
	}

	private void insertIntoNotificationTable() {
		Log.i("GCM"," gcm insertIntoNotificationTable called");
		DeviceRegistrar registrar=new DeviceRegistrar(this, null);
		int type=0;
		registrar.updateNotificationCount(type);
	}

	private void showNotification(String msgTitle, String msgText) {	
		try{
			Log.i("GCM"," gcm msgTitle is--"+msgTitle +"msgText is-->"+msgText);
			// A missing row id is sent on as "0", so the details screen receives a string extra.
			if(msgRowId==null)
				msgRowId="0";
			Intent intent = new Intent(this, NotificationDetailsActivity.class);
			intent.putExtra("Location", "FromNotificationBar");
			intent.putExtra("msgRowID", msgRowId);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.ic_zaldelio_subs)
			.setContentTitle(msgTitle)
			.setContentText(msgText)
			.setAutoCancel(true)
			.setSound(soundUri)
			.setContentIntent(pIntent);
			// 001 is an octal literal equal to 1; with a fixed id, each new message replaces the
			// previous notification instead of stacking.
			int mNotificationId = 001;
			NotificationManager mNotifyMgr =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotifyMgr.notify(mNotificationId, mBuilder.build());
			insertIntoNotificationTable();
		}catch(Exception e){}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mainHandler = new Handler();
		AppState.getInstance().setContext(getApplicationContext());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		AppState.getInstance().setContext(getApplicationContext());
		Log.i("GCM"," gcm onHandleIntent");
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		msgTitle = extras.getString("title");
		msgText = extras.getString("message");
		// Kept in a field rather than passed as an argument because showNotification reads
		// msgRowId directly.
		msgRowId=extras.getString("MessageRowID");
		Log.i("GCM"," gcm msgRowID is--"+msgRowId);
		Log.i("GCM", "Received : (" + messageType + ")  " + extras.getString("title"));	
		showNotification(msgTitle, msgText);
		// Called after showNotification, which catches its own exceptions, so this completion step
		// still runs when posting the notification fails.
		GcmBroadcastReceiver.completeWakefulIntent(intent); 	
	}
}
