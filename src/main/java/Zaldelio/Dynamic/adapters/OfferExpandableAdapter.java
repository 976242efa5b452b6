/*
 * Feeds an ExpandableListView with offer packages grouped under titles, showing each package name
 * with a checkbox whose state mirrors its isDefault flag. The constructor keeps the caller's title
 * list and map themselves as the live data and takes copies of both, so filterByName can narrow
 * the live collections in place and later restore them. Selection totals come from the static
 * selectedPackages list, shared by every instance, rather than from the displayed map.
 * buildSelectionSummary fills selectedDetails and totalAmount, so getSelectedPackages and
 * getTotalAmount reflect only the most recent call.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class OfferExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> originalGroupTitles;
    /**
     * Shallow copy: a new map holding the same list objects as childrenMap, used as the source for
     * every filter pass.
     */
    private HashMap<String, ArrayList<OfferPackageDetail>> originalChildrenMap;
    private TextView titleText;
    HashMap<String, ArrayList<OfferPackageDetail>> childrenMap;
    List<String> groupTitles;
    private ImageView groupImage;
    Button nextButton;
    /**
     * Static, so every adapter instance and any other class read and write the same list; only
     * entries with isDefault true count as selected.
     */
    public static List<OfferPackageDetail> selectedPackages = new ArrayList<OfferPackageDetail>();

    private ArrayList<OfferPackageDetail> selectedDetails = null;
    private double totalAmount = 0;
    private double totalValue = 0;
    ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    public OfferExpandableAdapter(Context context, List<String> groupTitles,
            HashMap<String, ArrayList<OfferPackageDetail>> children, Button nextButton) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childrenMap = children;
        this.originalChildrenMap = new HashMap<String, ArrayList<OfferPackageDetail>>();
        this.originalChildrenMap.putAll(this.childrenMap);
        this.originalGroupTitles = new ArrayList<String>();
        this.originalGroupTitles.addAll(this.groupTitles);
        this.nextButton = nextButton;
        this.titleText = titleText;

    }

    /**
     * Adds the prices of selected packages whose isDefault is true, truncating to int at each
     * step: prices 10.5 and 20.7 give (int)10.5 = 10, then (int)(10 + 20.7) = 30.
     */
    public int sumSelectedAmount() {
        int sum_selected_amount = 0;
        for (int count = 0; count < this.selectedPackages.size(); count++) {

            if (this.selectedPackages.get(count).getIsDefault()) {
                sum_selected_amount = (int) (sum_selected_amount + this.selectedPackages.get(
                        count)
                        .getPrice());
            }
        }
        Log.d("totalAmont", "" + sum_selected_amount);
        return sum_selected_amount;
    }

    public void filterByName(String filterText) {

        // Matching is a case-insensitive substring test on the package name; a null filterText
        // throws here.
        filterText = filterText.toLowerCase();
        Log.v("MyListAdapter", String.valueOf(this.childrenMap));

        // Both live collections are emptied first, so the view shows only what this pass adds
        // back.
        this.childrenMap.clear();
        this.groupTitles.clear();
        if (filterText.isEmpty()) {

            // An empty filter restores the full data from the copies taken in the constructor.
            this.childrenMap.putAll(this.originalChildrenMap);
            this.groupTitles.addAll(this.originalGroupTitles);

        } else {
            Iterator<Entry<String, ArrayList<OfferPackageDetail>>> it = this.originalChildrenMap
                    .entrySet()
                    .iterator();
            // Groups are re-added in the copy map's iteration order, not the original title order,
            // and a group with no matching package is left out entirely.
            while (it.hasNext()) {

                Map.Entry<String, ArrayList<OfferPackageDetail>> pairs =
                        (Entry<String, ArrayList<OfferPackageDetail>>) it.next();
                String group = pairs.getKey();
                ArrayList<OfferPackageDetail> children = pairs.getValue();

                ArrayList<OfferPackageDetail> filterChildList = new ArrayList<OfferPackageDetail>();

                for (OfferPackageDetail detail : children) {
                    if (detail.getPackageName().toLowerCase().contains(filterText))
                        filterChildList.add(detail);
                }
                if (filterChildList != null && filterChildList.size() > 0) {
                    this.groupTitles.add(group);
                    this.childrenMap.put(group, filterChildList);
                }

            }

        }
        Log.v("MyListAdapter", String.valueOf(this.childrenMap.size()));
        notifyDataSetChanged();
    }

    /**
     * Returns two strings: the offer ids of selected packages, each followed by a comma, and their
     * count. For selected ids 5 and 9 this builds 5, then 5,9, with count 2; with none it returns
     * an empty string and 0 and leaves selectedDetails null.
     */
    public String[] buildSelectionSummary() {

        String summary[] = new String[] {
                "", "0"
        };
        int count = 0;
        selectedDetails = null;
        totalAmount = 0;
        totalValue = 0;

        if (selectedPackages != null && selectedPackages.size() > 0) {
            selectedDetails = new ArrayList<OfferPackageDetail>();
            for (int i = 0; i < selectedPackages.size(); i++) {
                if (selectedPackages.get(i).getIsDefault()) {
                    summary[0] = summary[0] + selectedPackages.get(i).getOfferId() + ",";

                    // Note down all the selected packages.
                    OfferPackageDetail detail = new OfferPackageDetail();
                    // detail now refers to the element of selectedPackages itself, so
                    // setAlaCarteName below changes that shared object and the new object from the
                    // line above is replaced.
                    detail = selectedPackages.get(i);
                    detail.setAlaCarteName("PB");
                    // The totals are reset at the start of each call, so they hold only the
                    // sums from this call.
                    totalAmount = totalAmount + detail.getPrice();
                    totalValue = totalValue + detail.getSubscriptionCharge();
                    selectedDetails.add(detail);
                    count++;
                }
            }

        }
        summary[1] = count + "";
        return summary;
    }

    /**
     * Null until buildSelectionSummary finds at least one selected package; it returns the same
     * list the adapter holds.
     */
    public ArrayList<OfferPackageDetail> getSelectedPackages() {
        return selectedDetails;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        return this.childrenMap.get(this.groupTitles.get(groupPosition))
                .get(childPosititon)
                .getPackageName();
    }

    /**
     * Ids are plain positions, which shift when filterByName changes the data, in line with
     * hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_child_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        final CheckBox checkBoxView = (CheckBox) convertView.findViewById(R.id.checkboxview);
        // Tags the checkbox with its (group id, child id) pair, which here are just the two
        // positions.
        checkBoxView.setTag(new Pair<Long, Long>(getGroupId(groupPosition), getChildId(
                groupPosition,
                childPosition)));
        // Checked state is re-read from the model on each bind, so a recycled row never keeps
        // another package's tick.
        checkBoxView.setChecked(this.childrenMap.get(this.groupTitles.get(groupPosition))
                .get(childPosition)
                .getIsDefault());
        checkBoxView.setOnClickListener(new OfferChildCheckClickListener(this, groupPosition, childPosition));

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childrenMap.get(this.groupTitles.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groupTitles.size();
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
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        groupImage = (ImageView) convertView
                .findViewById(R.id.imgMoreScheduled);

        // A null or empty title is shown as Others.
        if (headerTitle == null || headerTitle.equalsIgnoreCase("")) {
            lblListHeader.setText("Others");
        }
        else
        {
            lblListHeader.setText(headerTitle);

        }

        lblListHeader.setPadding(10, 0, 0, 0);

        // The indicator shows minus when expanded and plus when collapsed; the toggle listener
        // gets parent and the current expanded state.
        int imageResId = isExpanded ? R.drawable.minus_expand
                : R.drawable.plus_expand;
        groupImage.setImageResource(imageResId);
        groupImage.setOnClickListener(new OfferGroupToggleListener(this, isExpanded, parent, groupPosition));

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
