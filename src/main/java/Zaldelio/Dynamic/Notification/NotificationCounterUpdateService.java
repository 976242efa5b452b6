package Zaldelio.Dynamic.Notification;

import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.utilies.AppState;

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
		// The alarm may start this in a process no screen has run in; the REST client reads its
		// certificates through AppState's context.
		AppState.getInstance().setContext(getApplicationContext());
		DeviceRegistrar registrar=new DeviceRegistrar(this, null);
		int type=0;
		// Each start command fetches notifications of type 0 once.
		registrar.updateNotificationCount(type);
		// Returns the default start mode from Service.
		return super.onStartCommand(intent, flags, startId);
	}
}
