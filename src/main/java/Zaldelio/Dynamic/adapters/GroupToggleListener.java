/*
 * Expands or collapses one group of an ExpandableListView when the group's icon is clicked. It
 * chooses by the isExpanded value captured when getGroupView built it: an expanded group
 * collapses, and any other expands with animation.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

class GroupToggleListener implements View.OnClickListener {

    private final ViewGroup group;
    private final int groupPosition;
	private final boolean expanded;
	final AlacarteExpandableAdapter owner;

	GroupToggleListener(final AlacarteExpandableAdapter adapter, final boolean expanded, final ViewGroup group, final int groupPosition) {
		this.owner = adapter;
        this.expanded = expanded;
        this.group = group;
        this.groupPosition = groupPosition;
	}

    @Override
    public void onClick(View v) {
        // group must be an ExpandableListView; any other parent makes the cast throw.
        if (expanded) {
            ((ExpandableListView) group).collapseGroup(groupPosition);
        } else {
            ((ExpandableListView) group).expandGroup(groupPosition, true);
        }
    }
}
