/*
 * Expand listener that keeps at most one channel group open, sharing the activity's selectedGroup
 * field as state, where -1 means no group has been opened yet.
 */
package Zaldelio.Dynamic;

import android.widget.ExpandableListView;

class ChannelGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final AddChannelActivity activity;

	ChannelGroupExpandListener(AddChannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// keep only one group expanded at a time
		if (this.activity.selectedGroup != -1 && (groupPosition != this.activity.selectedGroup)) {
			this.activity.alacarteListView.collapseGroup(this.activity.selectedGroup);
		}
		// Recorded after any collapse so the next expand knows which group to close; re-expanding
		// the same group collapses nothing.
		this.activity.selectedGroup = groupPosition;
	}

}
