/*
 * Opens NotificationDetailsActivity for a tapped notification. It passes the notification's row id
 * as a string, together with a marker of where it was opened from.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.NotificationDetailsActivity;
import Zaldelio.Dynamic.model.NotificationMsg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Listener class for notification list item click event
 */
class NotificationItemClickListener implements android.widget.AdapterView.OnItemClickListener {

private final List notifications;

final ChannelFragment owner;

NotificationItemClickListener(ChannelFragment owner, List notifications) {
    this.owner = owner;
    this.notifications = notifications;
}

@Override
public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
    Intent i = new Intent(owner.navActivity, NotificationDetailsActivity.class);
    i.putExtra("Location", "FromNotificationUpdateList");
    // The list index maps straight to the notifications list, since this list has no hint row at
    // position 0.
    i.putExtra("msgRowID", ((NotificationMsg) notifications.get(index)).getMsgRowID() +
            "");
    owner.startActivity(i);
}
}// end NotificationItemClickListener
