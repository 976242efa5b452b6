package Zaldelio.Dynamic.Notification;

import Zaldelio.Dynamic.tasks.DeviceRegistrar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class NotificationCounterUpdateService extends Service{

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		Log.i("Service","Notification Service Stopped");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)  {
		Log.i("Service","Notification Service Started");
		DeviceRegistrar registrar=new DeviceRegistrar(this, null);
		int type=0;
		// Each start command fetches notifications of type 0 once.
		registrar.fetchNotifications(type);
		// Returns the default start mode from Service.
		return super.onStartCommand(intent, flags, startId);
	}
}
