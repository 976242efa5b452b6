/*
 * Toggles one group of an ExpandableListView when its indicator is clicked, using the expanded
 * state captured when the group view was bound.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

class ExpandToggleListener implements View.OnClickListener {
	final OfferPackageExpandableAdapter adapter;

	private final boolean expanded;
	private final ViewGroup group;
	private final int groupPosition;

	ExpandToggleListener(OfferPackageExpandableAdapter adapter, boolean expanded, ViewGroup group,
			int groupPosition) {
		this.adapter = adapter;
		this.expanded = expanded;
		this.group = group;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		// The group argument must be an ExpandableListView or the casts fail; expanding is
		// animated.
		if (expanded) {
			((ExpandableListView) group).collapseGroup(groupPosition);
		} else {
			((ExpandableListView) group).expandGroup(groupPosition, true);
		}
	}
}
