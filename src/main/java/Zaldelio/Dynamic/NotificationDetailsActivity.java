package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.NotificationMsg;
import Zaldelio.Dynamic.network.ApiClient;
import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.network.NotificationApi;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppState;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one push notification. It is opened from the notification list, the notification bar or
 * BaseNavigationActivity with the extras "Location" and "msgRowID" (the row id as a string), and
 * fetches the message with GetNotificationMsgDetail; NotificationDetailsCallback fills the views.
 */
public class NotificationDetailsActivity extends GenActionBarActivity {

	NotificationMsg notification;
	TextView titleView, descriptionView, detailsView, termsView;
	View termsLayout, progressBox;
	/**
	 * Stays empty unless the intent carries "Location".
	 */
	private String location = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_details);
		setupActionBar();
		// A tap on the notification may start this screen in a fresh process.
		AppState.getInstance().setContext(getApplicationContext());
		titleView = (TextView) findViewById(R.id.txt_notification_title);
		descriptionView = (TextView) findViewById(R.id.txt_notification_description);
		detailsView = (TextView) findViewById(R.id.txt_notification_details);
		termsView = (TextView) findViewById(R.id.txt_notification_tnc);
		termsLayout = findViewById(R.id.layout_notification_tnc);
		progressBox = findViewById(R.id.loadProgressBarBox);

		int msgRowId = 0;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			location = extras.getString("Location", "");
			String rowId = extras.getString("msgRowID", "0");
			// A blank row id becomes 0; any other non-numeric value makes parseInt throw
			// NumberFormatException.
			msgRowId = Integer.parseInt(rowId.trim().equalsIgnoreCase("") ? "0" : rowId.trim());
		}
		Log.i("GCM", " gcm NotificationDetailsActivity location is--" + location + " msgRowID is--" + msgRowId);

		if (isNetworkAvailable()) {
			// Shown before the request is queued, so it is visible for the whole wait.
			progressBox.setVisibility(View.VISIBLE);
			// The call runs asynchronously; onCreate returns before the views are filled.
			ApiClient.getClient().create(NotificationApi.class)
					.getNotificationMsgDetail(msgRowId, AppConfig.smsId, "SR", AppConfig.appTypeId)
					.enqueue(new NotificationDetailsCallback(this));
			// Opening the message reads it, here as on the server.
			new DeviceRegistrar(this, null).markAsRead(msgRowId);
		} else {
			// Offline, nothing is fetched and the message is not marked as read.
			showMessage(getResources().getString(R.string.net_prob_msg));
		}
	}
}
