package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.NotificationAdapter;
import Zaldelio.Dynamic.model.NotificationMsg;
import Zaldelio.Dynamic.network.DeviceRegistrar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment class displays a list of notifications.
 * Clicking each item shows detail view of it.
 */

public class ChannelFragment extends Fragment {

/**
 * Inflated once and reused across onCreateView calls.
 */
private View rootView;

private ListView notificationList;

/**
 * Layout containing progress bar
 */
private LinearLayout progressBox;

/**
 * TextView containing message in case of no New Notification
 */
private TextView messageView;
/**
 * Reference to NavigationActivity
 */
BaseNavigationActivity navActivity;

/**
 * Display notifications list in a list view
 *
 * @param notifications list of all notifications
 */
private void showNotifications(List<NotificationMsg> notifications) {
    // The adapter and click listener share the same list, so positions line up.
    notificationList.setAdapter(new NotificationAdapter(navActivity, notifications));
    notificationList.setOnItemClickListener(new NotificationItemClickListener(this, notifications));
}

public void bindViews(View view) {
    notificationList = (ListView) view.findViewById(R.id.notification_listView);
    progressBox = (LinearLayout) view.findViewById(R.id.loadProgressBarBox);
    messageView = (TextView)view.findViewById(R.id.messgaeview);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    navActivity = (BaseNavigationActivity) getActivity();
    navActivity.callGoogleAnalytics("Notification List");
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    if (rootView == null) {

        rootView = inflater.inflate(R.layout.fragment_notification_updates, container, false);
        bindViews(rootView);
    }

    return rootView;
}

@Override
public void onResume() {
    super.onResume();

    // Notifications are reread on every resume, so the list reflects items that arrived while
    // away.
    navActivity.hashString("Notifications");

    DeviceRegistrar dh = new DeviceRegistrar(navActivity, rootView);
    ArrayList<NotificationMsg> notifications = dh.getNotificationsFromTable();

    // A null or empty result shows the empty message and hides the list.
    if (notifications != null && notifications.size() > 0) {
        messageView.setVisibility(View.GONE);
        notificationList.setVisibility(View.VISIBLE);
        showNotifications(notifications);
    } else {
        messageView.setVisibility(View.VISIBLE);
        notificationList.setVisibility(View.GONE);
    }

}


}// end ChannelFragment
