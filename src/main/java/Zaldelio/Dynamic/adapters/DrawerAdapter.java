/*
 * Backs an expandable drawer list whose groups and children are MovieOnDemandOffer items. Children
 * sit in a map keyed by their group's label, so each group's label must be a key in that map.
 * Every row uses drawer_list_item: group rows show the offer's icon and label, plus the counter
 * image when the offer is active. Child rows show only the label, with the icon hidden and the
 * counter removed.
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
import java.util.HashMap;

public class DrawerAdapter extends BaseExpandableListAdapter {

		private Context context;
		private ArrayList<MovieOnDemandOffer> groups;
		private HashMap<String, ArrayList<MovieOnDemandOffer>> children;

		public DrawerAdapter(Context context, ArrayList<MovieOnDemandOffer> groups, HashMap<String, ArrayList<MovieOnDemandOffer>> children) {
			super();
			this.context = context;
			this.groups = groups;
			this.children = children;
		}

		public MovieOnDemandOffer getGroupItem(int position) {
			return groups.get(position);
		}

		public MovieOnDemandOffer getChildItem(int groupPostion, int childPosition) {
			// children are keyed by the label of their group
			return children.get(groups.get(groupPostion).getLabel()).get(childPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildItem(groupPosition, childPosition);

		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions and hasStableIds returns false, so the list does not treat
			// them as identities across data changes.
			return childPosition;

		}

		@Override
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			String choiceLabel = getChildItem(groupPosition, childPosition).getLabel();
			View currentView = convertView;

			// A recycled row is reused as is; each field is reset below, so leftovers from a
			// previous item do not show.
			if (currentView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				currentView = inflater.inflate(R.layout.drawer_list_item, null);
			}
			ImageView icon = (ImageView) currentView.findViewById(R.id.icon);
			// INVISIBLE rather than GONE keeps the icon's space, so child titles stay indented
			// like group titles.
			icon.setVisibility(View.INVISIBLE);
			TextView title = (TextView) currentView.findViewById(R.id.title);
			ImageView counter = (ImageView) currentView.findViewById(R.id.counter);
			counter.setVisibility(View.GONE);

			title.setText(choiceLabel);
			return currentView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A group whose label has no entry in the map yields null here and throws when its
			// size is read.
			return children.get(groups.get(groupPosition).getLabel()).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return getGroupItem(groupPosition);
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
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			String groupLabel = getGroupItem(groupPosition).getLabel();

			View currentView = convertView;

			if (currentView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				currentView = inflater.inflate(R.layout.drawer_list_item, null);
			}
			ImageView icon = (ImageView) currentView.findViewById(R.id.icon);
			TextView title = (TextView) currentView.findViewById(R.id.title);
			ImageView counter = (ImageView) currentView.findViewById(R.id.counter);

			if (groups.get(groupPosition).isActive()) {
				counter.setVisibility(View.VISIBLE);
			} else {
				counter.setVisibility(View.GONE);
			}

			// getCode is used as a drawable resource id for the group icon.
			icon.setImageResource(groups.get(groupPosition).getCode());
			title.setText(groupLabel);

			return currentView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

}
