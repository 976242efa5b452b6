/*
 * Drives an expandable list of packages grouped by name, with one checkbox per package. Selection
 * lives in the static selectedPackages list, which every instance shares. The shown groups and
 * children are the caller's own list and map, which filterByName clears and refills from snapshots
 * taken in the constructor. getSelectedSummary must run before getSelectedList or getTotalAmount,
 * because it rebuilds the list and the total they return.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable list package adapter, builds the list and handles selections and search based
 * filtering.
 */
public class OfferPackageExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Static, so selections persist across adapter instances and every instance reads and edits
	 * the same list.
	 */
	public static List<OfferPackageDetail> selectedPackages = new ArrayList<OfferPackageDetail>();
	public List<String> groupNames;
	public HashMap<String, ArrayList<OfferPackageDetail>> childrenByGroup;
	private ArrayList<OfferPackageDetail> selectedList = null;
	/**
	 * Shallow copies: the map and the group list are new, but each child ArrayList is shared with
	 * the caller's map.
	 */
	private HashMap<String, ArrayList<OfferPackageDetail>> originalChildren;
	private ArrayList<String> originalGroups;
	private ImageView moreIcon;
	Button button;
	View view;
	private TextView textView;
	private double totalAmount = 0.0;
	private double totalExtra = 0.0;
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();

	public OfferPackageExpandableAdapter() {
	}

	public OfferPackageExpandableAdapter(Context context,
			List<String> groups,
			HashMap<String, ArrayList<OfferPackageDetail>> dishPackDetails,
			Button button,
			View view )
	{
		this.context = context;
		this.groupNames = groups;
		this.childrenByGroup = dishPackDetails;
		originalChildren = new HashMap<String, ArrayList<OfferPackageDetail>>();
		originalChildren.putAll(this.childrenByGroup);

		originalGroups=new ArrayList<String>();
		originalGroups.addAll(this.groupNames);
		this.button=button;
		this.textView=textView;
		this.view=view;

	}

	/**
	 * Sums the price of the entries in selectedPackages whose isDefault is true; for example,
	 * selected prices 100 and 50 plus an unselected 80 give 150.
	 */
	public int sumSelectedAmount() {
		int sum = 0;
		for (int pos = 0; pos < selectedPackages.size(); pos++)
			if (selectedPackages.get(pos).getIsDefault())
				sum += selectedPackages.get(pos).getPrice();
		
		Log.d("totalAmont", sum+"");
		return sum;
	}

	/**
	 * Matches on package id, not object identity, then refreshes the list.
	 */
	public void removePackage(OfferPackageDetail ppd) {
		for (int index = 0; index < selectedPackages.size(); index++)
			if (selectedPackages.get(index).getPackageId() == ppd
					.getPackageId()) {
				selectedPackages.remove(index);
			}
		notifyDataSetChanged();
	}
	/**
	 * charString must not be null. An empty query restores all original groups. Otherwise each
	 * group keeps only packages whose lower-cased name contains the lower-cased query, groups with
	 * no match are dropped, and group order follows the HashMap's iteration order. For example,
	 * "SPORT" keeps "Star Sports" but drops a group holding only "News 24".
	 */
	public void filterByName(String charString) {
		charString = charString.toLowerCase();

		Log.v("MyListAdapter", String.valueOf(childrenByGroup));
		// Clearing the caller's map and list changes them in place, so anything else holding them
		// sees the filtered result.
		childrenByGroup.clear();
		groupNames.clear();
		if (charString.isEmpty()) {
			childrenByGroup.putAll(originalChildren);
			groupNames.addAll(originalGroups);

		} else {
			for (Map.Entry<String, ArrayList<OfferPackageDetail>> entry : originalChildren.entrySet()) {
				String groupName=entry.getKey();

				ArrayList<OfferPackageDetail> list =entry.getValue();
				ArrayList<OfferPackageDetail> filterList = new ArrayList<OfferPackageDetail>();
				for(OfferPackageDetail detail:list){
					if (detail.getPackageName()
							.toLowerCase().contains(charString)) {
						filterList.add(detail);
					}


				}
				if(filterList!=null && filterList.size()>0){
					groupNames.add(groupName);
					childrenByGroup.put(groupName,filterList);
				}



			}

		}
		Log.v("MyListAdapter", String.valueOf(childrenByGroup.size()));

		notifyDataSetChanged();
	}

	/**
	 * Resets both totals, then for each default entry of selectedPackages appends its package id
	 * and a comma and adds its price and subscription charge. Returns {ids, count}; with no
	 * selection the count is "0" and selectedList stays null.
	 */
	public String[] getSelectedSummary() {
		int count = 0;
		String[] summary = { "", "" };
		selectedList = null;
		totalAmount = 0.0;
		totalExtra = 0.0;
		if (selectedPackages == null || selectedPackages.size() == 0)
			;
		else {
			selectedList = new ArrayList<OfferPackageDetail>();
			count = 0;
			for (int index = 0; index < selectedPackages.size(); index++) {
				if (selectedPackages.get(index).getIsDefault()) {
					summary[0] += selectedPackages.get(index).getPackageId()
							+ ",";
					OfferPackageDetail selPackage = new OfferPackageDetail();
					// selPackage is reassigned to the list element, so the setters below change
					// the entry inside selectedPackages itself.
					selPackage=selectedPackages.get(index);
					selPackage.setPriority(selectedPackages.get(index).getPackageRank());
					selPackage.setLockinDays(selectedPackages.get(index).getPackageRank());
					selPackage.setAlaCarteName("PB");
					// The totals are reset at the start of each call, so they hold only this
					// call's selected prices.
					totalAmount += selPackage.getPrice();
					totalExtra += selPackage.getSubscriptionCharge();
					selectedList.add(selPackage);
					count++;
				}

			}
		}
		summary[1] = count + "";
		return summary;
	}

	public ArrayList<OfferPackageDetail> getSelectedList() {
		return selectedList;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the package name, which getChildView casts to String.
		return childrenByGroup.get(groupNames.get(groupPosition)).get(
				childPosition).getPackageName();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_child_item, null);
		}
		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.checkboxview);
		// The tag pairs the group and child positions, which also serve as their ids.
		checkBox.setTag(new Pair<Long, Long>(getGroupId(groupPosition),
				getChildId(groupPosition, childPosition)));


        checkBox.setChecked(childrenByGroup.get(groupNames.get(groupPosition)).get(childPosition).getIsDefault());

		// setChecked above does not fire this click listener; it reacts only to user clicks.
		checkBox.setOnClickListener(new ChildCheckClickListener(this, groupPosition, childPosition));
		txtListChild.setText(childText);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenByGroup.get(groupNames.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		moreIcon = (ImageView) convertView.findViewById(R.id.imgMoreScheduled);

		// A null or empty group name is shown as "Others".
		if (headerTitle != null && !headerTitle.equalsIgnoreCase(""))
			lblListHeader.setText(headerTitle);
		else
			lblListHeader.setText("Others");
		lblListHeader.setPadding(10, 0, 0, 0);
		// Minus icon when expanded, plus when collapsed; the toggle listener captures this state
		// at bind time.
		int res = isExpanded ? R.drawable.minus_expand
				: R.drawable.plus_expand;
		moreIcon.setImageResource(res);
		moreIcon.setOnClickListener(new ExpandToggleListener(this, isExpanded, parent, groupPosition ));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which change when filterByName reshapes the groups.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}
}
