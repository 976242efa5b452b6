/*
 * Expands or collapses one group of an ExpandableListView when the group's plus/minus icon is
 * tapped. isExpanded is the state captured when OfferPackageAdapter bound the group view. listView
 * must be the ExpandableListView itself, or the casts below throw.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

class GroupToggleClickListener implements View.OnClickListener
{
	final OfferPackageAdapter adapter;
	private final boolean isExpanded;
	private final ViewGroup listView;
	private final int groupPosition;

	GroupToggleClickListener(OfferPackageAdapter adapter, boolean isExpanded, ViewGroup listView, int groupPosition)
	{
		this.adapter = adapter;
		this.isExpanded = isExpanded;
		this.listView = listView;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v)
	{
		// A group recorded as expanded is collapsed; otherwise it is expanded, and the true
		// argument animates the expansion.
		if (isExpanded)
		{
			((ExpandableListView) listView).collapseGroup(groupPosition);
		}
		else
		{
			((ExpandableListView) listView).expandGroup(groupPosition, true);
		}
	}
}
