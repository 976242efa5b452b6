/*
 * Group-click handler for the channel list that tells the activity's adapter which group was
 * tapped before the list itself reacts.
 */
package Zaldelio.Dynamic;

import android.view.View;
import android.widget.ExpandableListView;

class ChannelGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final AddChannelActivity activity;

	ChannelGroupClickListener(AddChannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		this.activity.adapter.toggleGroup(groupPosition);
		// Returning false leaves the normal expand or collapse to the ExpandableListView.
		return false;
	}

}
