/*
 * Feeds a navigation drawer built on an expandable list in which no group has children, so it
 * works as a flat list of MovieOnDemandOffer rows. Each group row inflates drawer_list_item and
 * shows the offer's icon (its code used as a drawable id) and label. The counter image is visible
 * only for active offers.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DrawerExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<MovieOnDemandOffer> groups;

	public DrawerExpandableAdapter(Context context,
			ArrayList<MovieOnDemandOffer> groups) {
		super();
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the group's label whatever childPosition is, since groups have no separate child
		// data.
		return groups.get(groupPosition).getLabel();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ImageView icon;
		TextView title;
		ImageView counter;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.drawer_list_item, null);
		}

		icon = (ImageView) convertView.findViewById(R.id.icon);
		title = (TextView) convertView.findViewById(R.id.title);
		counter = (ImageView) convertView.findViewById(R.id.counter);

		icon.setImageResource(groups.get(groupPosition).getCode());
		title.setText(groups.get(groupPosition).getLabel());
		counter.setVisibility(View.GONE);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// groups have no children
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ImageView icon;
		TextView title;
		ImageView counter;

		// Recycled rows are reused, and every field is set again below so no earlier offer's state
		// remains.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.drawer_list_item, null);
		}

		icon = (ImageView) convertView.findViewById(R.id.icon);
		title = (TextView) convertView.findViewById(R.id.title);
		counter = (ImageView) convertView.findViewById(R.id.counter);

		icon.setImageResource(groups.get(groupPosition).getCode());
		title.setText(groups.get(groupPosition).getLabel());
		// The counter marks active offers; it is set both ways because recycled rows may carry the
		// other state.
		if (groups.get(groupPosition).isActive()) {
			counter.setVisibility(View.VISIBLE);
		} else
			counter.setVisibility(View.GONE);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// No child can be selected, which matches the empty child counts.
		return false;
	}

}
