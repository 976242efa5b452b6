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
		if (this.activity.lastExpandedGroup != -1 && (groupPosition != this.activity.lastExpandedGroup)) {
			this.activity.channelListView.collapseGroup(this.activity.lastExpandedGroup);
		}
		this.activity.lastExpandedGroup = groupPosition;
	}

}
