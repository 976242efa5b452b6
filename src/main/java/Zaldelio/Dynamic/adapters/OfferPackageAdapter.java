/*
 * Drives the expandable list of offer packages. Group names map to lists of OfferPackageDetail,
 * and each child row is a checkbox whose checked state is the package's isDefault flag. The
 * constructor keeps the caller's list and map as the live data and copies them into originalGroups
 * and originalChildren, which filterList rebuilds from on each search. Child checkbox taps go to
 * PackageCheckClickListener, which updates isDefault, the static selectedPackages and the next
 * button; collectSelection later reads selectedPackages to build the offer id string and
 * selectedList.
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

public class OfferPackageAdapter extends BaseExpandableListAdapter
{
    private Context context;
    /**
     * Unfiltered copies taken in the constructor; filterList reads from these because it clears
     * the live structures before rebuilding them.
     */
    private ArrayList<String> originalGroups;
    private HashMap<String, ArrayList<OfferPackageDetail>> originalChildren;
    /**
     * Holds the caller's own list object, so the clear and add calls in filterList change it for
     * the caller too.
     */
    public List<String> groupNames;
    public HashMap<String, ArrayList<OfferPackageDetail>> childrenMap;

    private ImageView moreIcon;
    /**
     * Static, so every adapter instance shares it. PackageCheckClickListener adds packages here on
     * check and removes them on uncheck.
     */
    public static List<OfferPackageDetail> selectedPackages = new ArrayList<OfferPackageDetail>();
    /**
     * Stays null until collectSelection finds at least one selected package.
     */
    private ArrayList<OfferPackageDetail> selectedList = null;
    /**
     * Running sums that collectSelection adds each counted package's price and subscription charge
     * to.
     */
    private double totalPrice = 0.0;
    private double totalCharge = 0.0;
    /**
     * PackageCheckClickListener appends the offer id here each time a box is checked.
     */
    ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    public OfferPackageAdapter()
    {

    }

    /**
     * PackageCheckClickListener sets this button's text to "Next" or "Skip" and changes
     * checkoutView's background when a box is checked.
     */
    Button nextButton;
    private TextView titleView;
    View checkoutView;

    public OfferPackageAdapter(Context context, List<String> groupName,
                               HashMap<String, ArrayList<OfferPackageDetail>> listChildData,
                               Button nextButton, View checkoutView)
    {
        this.context = context;
        this.groupNames = groupName;
        this.childrenMap = listChildData;
        // Only the map is copied; the package lists inside it are shared, so isDefault changes
        // made through childrenMap also show up in originalChildren.
        this.originalChildren = new HashMap<String, ArrayList<OfferPackageDetail>>();
        this.originalChildren.putAll(this.childrenMap);
        this.originalGroups = new ArrayList<String>();
        this.originalGroups.addAll(this.groupNames);
        this.nextButton = nextButton;
        this.titleView = titleView;
        this.checkoutView = checkoutView;
    }

    /**
     * Rebuilds groupNames and childrenMap from the originals, keeping packages whose names contain
     * the search text regardless of case, then refreshes the list.
     */
    public void filterList(String searchController)
    {

        // Both sides are lower-cased, so the match ignores case; "hd" matches "Sports HD".
        final String searchtext = searchController.toLowerCase();
        Log.v("MyListAdapter", String.valueOf(childrenMap));
        // Clearing first is what drops the groups that no longer match; both live structures are
        // refilled below.
        childrenMap.clear();
        groupNames.clear();

        // An empty search text restores every original group and package list.
        if (searchtext.isEmpty())
        {
            childrenMap.putAll(originalChildren);
            groupNames.addAll(originalGroups);
        }
        else
        {
            // keep only the groups that still have packages matching the search text
            for (Map.Entry<String, ArrayList<OfferPackageDetail>> m : originalChildren.entrySet())
            {
                // Groups are added in the HashMap's iteration order, which can differ from the
                // order in originalGroups.
                String categoryName = m.getKey();
                ArrayList<OfferPackageDetail> modifiedPacks = m
                        .getValue();
                ArrayList<OfferPackageDetail> packList = new ArrayList<OfferPackageDetail>();

                for (OfferPackageDetail pack : modifiedPacks)
                {
                    if (pack.getPackageName().toLowerCase().contains(searchtext))
                    {
                        packList.add(pack);
                    }
                }
                // A kept group gets a new list with only its matches; with search "gold", a group
                // of [Gold, Silver] shows only [Gold], and a group with no match is dropped.
                if (packList != null && packList.size() > 0)
                {
                    groupNames.add(categoryName);
                    childrenMap.put(categoryName, packList);
                }
            }
        }

        Log.v("MyListAdapter", String.valueOf(childrenMap.size()));
        // Makes the ExpandableListView ask again for group and child counts from the rebuilt
        // structures.
        notifyDataSetChanged();

    }

    /**
     * Walks the static selectedPackages and returns two strings: the offer ids of the counted
     * packages, each followed by a comma, and how many were counted. Offer ids 5 and 9 give
     * {"5,9,", "2"}; with nothing selected the result is {"", "0"}. It also fills selectedList and
     * adds each counted package's price and charge to the running totals.
     */
    public String[] collectSelection()
    {
        String offerids = "";
        String[] data = new String[]{"", ""};
        selectedList = null;
        int totSelected = 0;
        if ((selectedPackages != null) && (selectedPackages.size() > 0))
        {

            selectedList = new ArrayList<OfferPackageDetail>();
            totSelected = 0;
            for (int i = 0; i < selectedPackages.size(); i++)
            {
                // Only packages whose isDefault is still true are counted.
                if (selectedPackages.get(i).getIsDefault())
                {
                    offerids = offerids + selectedPackages.get(i).getOfferId() + ",";
                    OfferPackageDetail opd = new OfferPackageDetail();
                    // opd now refers to the selected object itself, so setPriority and
                    // setAlaCarteName change the same package held in selectedPackages and
                    // childrenMap.
                    opd = selectedPackages.get(i);
                    opd.setPriority(selectedPackages.get(i).getPackageRank());
                    opd.setAlaCarteName("PB");
                    totalPrice += opd.getPrice();
                    totalCharge += opd.getSubscriptionCharge();
                    selectedList.add(opd);
                    totSelected++;
                }
            }


        }
        data[0] = offerids;
        data[1] = totSelected + "";
        return data;
    }

    /**
     * Returns the list built by the last collectSelection call, or null if it has not run or found
     * nothing selected.
     */
    public ArrayList<OfferPackageDetail> getSelectedList()
    {
        return selectedList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        // Returns the package name, not the OfferPackageDetail; getChildView casts the result to
        // String.
        return this.childrenMap.get(this.groupNames.get(groupPosition))
                .get(childPosititon).getPackageName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent)
    {

        final String childText = (String) getChild(groupPosition, childPosition);
        // A view is inflated only when no recycled one is offered; every field below is set on
        // each bind, so a reused row shows the current package.
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_child_item, null);
        }
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        CheckBox radioIcon = (CheckBox) convertView
                .findViewById(R.id.checkboxview);
        // Both ids are positions, so the tag is (group position, child position) as longs; group
        // 2, child 0 gives (2, 0). PackageCheckClickListener adds this pair to
        // FreeMeraApnaFragment.selectedPairs or removes it.
        radioIcon.setTag(new Pair<Long, Long>(getGroupId(groupPosition),
                getChildId(groupPosition, childPosition)));
        // The checked state comes from the package's isDefault flag, which lets a reused or
        // refiltered row show the right tick.
        radioIcon.setChecked(this.childrenMap.get(this.groupNames.get(groupPosition)).get(childPosition).getIsDefault());

        // A new listener is attached on every bind, so it carries this row's current positions.
        radioIcon.setOnClickListener(new PackageCheckClickListener(this, groupPosition, childPosition));

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Looks up the child list by the group name at that position; a name with no entry in
        // childrenMap makes this call throw.
        return this.childrenMap.get(this.groupNames.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return this.groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent)
    {

        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // moreIcon holds only the icon of the most recently bound group view.
        moreIcon = (ImageView) convertView.findViewById(R.id.imgMoreScheduled);
        // A null or empty group name is shown as "Others".
        if ((headerTitle != null) && (!headerTitle.equalsIgnoreCase("")))
            lblListHeader.setText(headerTitle);
        else
            lblListHeader.setText("Others");
        lblListHeader.setPadding(10, 0, 0, 0);

        // The icon follows the state passed in: minus when expanded, plus when collapsed.
        int imageResourceId = isExpanded ? R.drawable.minus_expand
                : R.drawable.plus_expand;
        moreIcon.setImageResource(imageResourceId);
        // parent is passed as the list so the listener can cast it to ExpandableListView.
        moreIcon.setOnClickListener(new GroupToggleClickListener(this, isExpanded, parent, groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are positions, and positions change when filterList rebuilds the lists.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

}
