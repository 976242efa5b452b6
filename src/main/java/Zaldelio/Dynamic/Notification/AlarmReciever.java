/*
 * On each broadcast, starts NotificationCounterUpdateService unless the system already lists it as
 * running.
 */
package Zaldelio.Dynamic.Notification;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("Receiver","Receiver call here");
		if(!isServiceRunning(context)) {
			Intent startServiceIntent = new Intent(context,NotificationCounterUpdateService.class);
			context.startService(startServiceIntent);
		}
	}

	private boolean isServiceRunning(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// The service is matched by its fully qualified class name as a literal string, so
			// moving or renaming that class makes this check always fail, and a start request is
			// then sent every time.
			if ("Zaldelio.Dynamic.Notification.NotificationCounterUpdateService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
