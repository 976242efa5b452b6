/*
 * Expands or collapses one group of an ExpandableListView on click, with animation on expand.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

class OfferGroupToggleListener implements View.OnClickListener {
	 final OfferExpandableAdapter adapter;

    private final boolean expanded;
    private final ViewGroup group;
    private final int groupPosition;

    OfferGroupToggleListener(OfferExpandableAdapter adapter, boolean expanded, ViewGroup group, int groupPosition) {
    	 this.adapter = adapter;
        this.expanded = expanded;
        this.group = group;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // The expanded flag is taken when the listener is made, so the listener must be rebuilt
        // whenever the group is rebound, or a click goes the wrong way.
        if (expanded) {
            ((ExpandableListView) group).collapseGroup(groupPosition);
        } else {
            ((ExpandableListView) group).expandGroup(groupPosition, true);
        }
    }
}
