/*
 * Drives an expandable list of packs: each group is a string key into childrenMap, and each child
 * row shows the pack's title, its getDiscount() rounded as the price, and a checkbox.
 * PackCheckListener handles checkbox clicks by flipping the pack's selected flag and adding the
 * pack to or removing it from the static selectedPacks list. Title clicks open a details dialog
 * through PackDetailClickListener, and group icons expand or collapse through GroupToggleListener.
 * getTotalAmount, removePack and collectSelection all work on selectedPacks, which every instance
 * shares. getSelectedList returns only what the last collectSelection call built.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlacarteExpandableAdapter extends BaseExpandableListAdapter {

	private ArrayList<AlacartePack> selectedList = null;
	/**
	 * Shallow copies made in the constructor: the map copy holds the same pack lists as
	 * childrenMap, so a change to a pack shows through both.
	 */
	private HashMap<String, ArrayList<AlacartePack>> childrenCopy;
	private ArrayList<String> groupsCopy;

	/**
	 * Static, so one list is shared by every instance and by PackCheckListener, and it outlives
	 * any single adapter; entries of one type are removed together by removePack.
	 */
	public static List<AlacartePack> selectedPacks = new ArrayList<AlacartePack>();
	private TextView headerView;
	/**
	 * Reassigned in each getGroupView call, so it refers to the icon of the group bound last.
	 */
	private ImageView moreIcon;
	private Context context;
	/**
	 * Set from the constructor; PackCheckListener switches its background when a pack is checked.
	 */
	View view;

	private double totalAmount = 0d;
	private double totalPrice = 0d;

	/**
	 * Package-private so the listener classes can look up a pack as
	 * childrenMap.get(groups.get(groupPosition)).get(childPosition).
	 */
	List<String> groups;
	HashMap<String, ArrayList<AlacartePack>> childrenMap;
	List<AlacarteCategory> categories;
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();

	String selectedText = "";

	/**
	 * Sums getDiscount() over the selected packs that have getSelected() true; each double is cut to int when it is
	 * added.
	 */
	public int getTotalAmount() {

		int totalAmount = 0;
		for (int i = 0; i < selectedPacks.size(); i++) {

			if (selectedPacks.get(i).getSelected()) {

				// The compound assignment converts the running sum back to int each time:
				// discounts 49.9 and 20.5 give 49, then 69.
				totalAmount += selectedPacks.get(i).getDiscount();

			}

		}
		Log.d("totalAmont", "" + totalAmount);
		return totalAmount;

	}

	/**
	 * Removes every entry with the same getType(). The index steps back after each removal, so the
	 * element right after it is still checked.
	 */
	public void removePack(final AlacartePack pack) {

		for (int i = 0; i < selectedPacks.size(); i++) {
			if (selectedPacks.get(i).getType() == pack.getType()) {
				selectedPacks.remove(i--);
			}

		}

		// Only the shared list changes; the packs' own selected flags, which getChildView uses to
		// tick the checkboxes, are left as they are.
		notifyDataSetChanged();

	}

	/**
	 * Rebuilds selectedList with copies of the packs that have getSelected() true. Returns {ids joined with
	 * a trailing comma, count as text}, for example {"4,9,", "2"}; with nothing selected it
	 * returns {"", "0"}.
	 */
	public String[] collectSelection() {

		int count = 0;
		String[] strSelectedInfo = { "", "" };
		// Reset first, so a call that finds selectedPacks empty does not leave an earlier result
		// for getSelectedList.
		selectedList = null;
		Log.i("selectedAlaCartePack111","selectedAlaCartePack111=="+selectedPacks.size());

		if (selectedPacks != null && selectedPacks.size() > 0) {

			selectedList = new ArrayList<AlacartePack>();
			// price sum of the selected packs, not used afterwards
			int priceSum = 0;
			for (int i = 0; i < selectedPacks.size(); i++) {
				if (selectedPacks.get(i).getSelected()) {
					Log.i("selectedAlaCartePack111","selectedAlaCartePack111");
					strSelectedInfo[0] = strSelectedInfo[0]
							+ selectedPacks.get(i).getType() + ",";
					priceSum += selectedPacks.get(i).getPrice();
					// A fresh object is filled field by field, so selectedList holds snapshots
					// that later changes to the packs in childrenMap do not alter.
					AlacartePack selctedPackage = new AlacartePack();
					selctedPackage.setType(selectedPacks.get(i).getType());
					selctedPackage.setTitle(selectedPacks.get(i).getTitle());
					selctedPackage
							.setPrice(selectedPacks.get(i).getPrice());
					selctedPackage
							.setDiscount(selectedPacks.get(i).getDiscount());
					selctedPackage.setPosition(selectedPacks.get(i).getPosition());
					// setValidity copies the lock-in flag; it does not touch the price set just
					// above.
					selctedPackage.setValidity(selectedPacks.get(i).getValidity());
					selectedList.add(selctedPackage);
					count = count + 1;
				}

			}
		}

		strSelectedInfo[1] = count + "";
		return strSelectedInfo;

	}

	/**
	 * Null before collectSelection has run, or when that call found selectedPacks empty; otherwise
	 * holds its snapshot list.
	 */
	public ArrayList<AlacartePack> getSelectedList() {
		return selectedList;
	}

	public AlacarteExpandableAdapter(Context context,
			List<String> groups,
			HashMap<String, ArrayList<AlacartePack>> childrenMap,
			List<AlacarteCategory> alacarteCategory, String str, View view) {

		this.groups = groups;
		this.childrenMap = childrenMap;
		this.childrenCopy = new HashMap<String, ArrayList<AlacartePack>>();
		this.childrenCopy.putAll(this.childrenMap);
		this.groupsCopy = new ArrayList<String>();
		this.groupsCopy.addAll(groups);
		this.context = context;
		this.categories = alacarteCategory;
		this.selectedText = str;
		this.headerView = headerView;
		this.view = view;

	}

	/**
	 * Leaves context, groups and childrenMap null, so on such an instance only the members that
	 * work on the static selectedPacks can be used.
	 */
	public AlacarteExpandableAdapter() {

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Returns the pack's getTitle() text, which getChildView casts to String for the title, not the
		// pack itself.
		return childrenMap.get(groups.get(groupPosition)).get(childPosition).getTitle();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// The id is just the position within the group, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {

		final String title = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.alacarte_item_layout, null);
		}

		TextView listTitle = (TextView) convertView
				.findViewById(R.id.lblListItem);
		TextView text2 = (TextView) convertView.findViewById(R.id.txtPrice);
		LinearLayout linearChild = (LinearLayout) convertView
				.findViewById(R.id.linear_child);

		CheckBox checkBoxview = (CheckBox) convertView
				.findViewById(R.id.checkboxview);

		// Tags the checkbox with (group, child) positions, for example (0, 2) for the third pack
		// of the first group; PackCheckListener adds or removes this pair in
		// AlacarteFragment.selectedPairs.
		Pair<Long, Long> packPair = new Pair<Long, Long>(
				getGroupId(groupPosition), getChildId(groupPosition,
						childPosition));
		checkBoxview.setTag(packPair);
		// Restored from the pack on every bind so a recycled row shows the right state; the
		// checkbox uses a click listener, so this setChecked does not trigger PackCheckListener.
		checkBoxview.setChecked(childrenMap.get(groups.get(groupPosition))
				.get(childPosition).getSelected());

		checkBoxview.setOnClickListener(new PackCheckListener(this, groupPosition, childPosition));

		listTitle.setOnClickListener(new PackDetailClickListener(this, groupPosition, childPosition, parent));

		listTitle.setText(title);
		// Math.round rounds half up, so a discount of 49.5 is shown as 50 after the currency
		// string.
		text2.setText(context.getResources().getString(R.string.Rs) + " "
				+ Math.round(childrenMap.get(groups.get(groupPosition)).get(childPosition)
						.getDiscount()));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.childrenMap.get(groups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		// The icon shows the state at bind time: minus for an expanded group, plus for a collapsed
		// one.
		int imgResId = isExpanded ? R.drawable.minus_expand
				: R.drawable.plus_expand;
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group,
					null);
		}
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		moreIcon = (ImageView) convertView
				.findViewById(R.id.imgMoreScheduled);

		// A null or empty group key is only displayed as Others; lookups in childrenMap still use
		// the key itself.
		if (headerTitle == null || headerTitle.equalsIgnoreCase("")) {
			lblListHeader.setText("Others");
		} else {
			lblListHeader.setText(headerTitle);
		}
		lblListHeader.setPadding(10, 0, 0, 0);
		moreIcon.setImageResource(imgResId);

		// The listener keeps this bind's isExpanded value and the parent list, which it casts to
		// ExpandableListView.
		moreIcon.setOnClickListener(new GroupToggleListener(this, isExpanded, parent, groupPosition));

		return convertView;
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
