/*
 * Backs an expandable list where each group is an a la carte category and each child is one of its
 * packs. A child row shows a check box, the pack title, a monthly price and a ViewPager of the
 * pack's channels. A group row shows the category name, an icon looked up by category id, and a
 * highlight when it is selectedGroup. Check state lives on each AlacartePack:
 * AddChannelPackCheckListener writes it and getChildView reads it back. That way recycled rows
 * show the right state.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddChannelAlacarteAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-private so the row listeners can reach the activity and the pack lists.
	 */
	final Context context;
    final List<AlacarteCategory> categories;
    /**
     * Index of the highlighted group; -1 highlights none.
     */
    private int selectedGroup = -1;
    private ChannelPagerAdapter channelPagerAdapter;
    /**
     * Loaded once per adapter and reused for every price label.
     */
    private Typeface typeface;
	
	public AddChannelAlacarteAdapter(Context context, ArrayList<AlacarteCategory> categories) {
        this.categories = categories;
        this.context = context;
		// Create a Typeface from the asset
		this.typeface = Typeface.createFromAsset(this.context
				.getResources().getAssets(),
				"Rupee_Foradian.ttf");
    }

    /**
     * A toggle on the already-highlighted group clears it: toggleGroup(2) twice leaves -1.
     * notifyDataSetChanged redraws the group colours.
     */
    public void toggleGroup(int groupIndex){
        if(selectedGroup == groupIndex){
            selectedGroup = -1;
        }else {
            selectedGroup = groupIndex;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getPacks().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within a group, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PackViewHolder packViewHolder;
        AlacartePack alacartePackItem = (AlacartePack) getChild(groupPosition, childPosition);
        // Inflates and caches the row's views only for a new row. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_alacarte_pack, null);
            packViewHolder = new PackViewHolder();
            packViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.packCheckBox);
            packViewHolder.nameText = (TextView) convertView.findViewById(R.id.packNameTextView);
            packViewHolder.detailsText = (TextView) convertView.findViewById(R.id.packDetailsTextView);
            packViewHolder.channelPager = (ViewPager) convertView.findViewById(R.id.channelPager);
            packViewHolder.channelPager.setPageMargin(1);
            packViewHolder.channelPager.setClipChildren(false);
            convertView.setTag(packViewHolder);
        } else {
            packViewHolder = (PackViewHolder) convertView.getTag();
        }

        packViewHolder.nameText.setText(alacartePackItem.getTitle());
        // Apply the Typeface to the Rs. Symbol.
 		packViewHolder.detailsText.setTypeface(typeface);
        // Two decimals are always shown, so a price of 49.5 appears as "`49.50 per month".
        packViewHolder.detailsText.setText("`" + String.format("%.02f", alacartePackItem.getPrice()) + " per month");
        // Set on every bind because a recycled row may still show another pack's state.
        packViewHolder.checkBox.setChecked(alacartePackItem.getSelected());
        
        // Listeners are replaced on every bind so a recycled row reports its current group and
        // child positions.
        packViewHolder.checkBox.setOnClickListener(new AddChannelPackCheckListener(this, groupPosition, childPosition));
        packViewHolder.nameText.setOnClickListener(new PackLayoutClickListener(this, groupPosition, childPosition));

        // Each bind builds a new pager adapter. The field only holds the most recently bound one.
        channelPagerAdapter = new ChannelPagerAdapter(context, (ArrayList) alacartePackItem.getChannels());
        packViewHolder.channelPager.setAdapter(channelPagerAdapter);
        // This margin replaces the margin of 1 set when the row was inflated.
        packViewHolder.channelPager.setPageMargin(5);
        packViewHolder.channelPager.setOffscreenPageLimit(6);

        // This will set the background color of pack item.
        convertView.setBackgroundColor(Color.parseColor("#000000"));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getPacks().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryViewHolder categoryViewHolder;
        AlacarteCategory alacarteCategoryItem = (AlacarteCategory) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_category_alacarte, null);
            categoryViewHolder = new CategoryViewHolder();
            categoryViewHolder.icon = (ImageView) convertView.findViewById(R.id.categoryImageView);
            categoryViewHolder.titleText = (TextView) convertView.findViewById(R.id.categoryTextView);
            convertView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) convertView.getTag();
        }

        categoryViewHolder.titleText.setText(alacarteCategoryItem.getName());
        // The icon is found by name: category id 3 looks up drawable icon_channel_3. getIdentifier
        // returns 0 when no such drawable exists.
        String drawable = "icon_channel_" + alacarteCategoryItem.getId();
        int imageResource = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
        categoryViewHolder.icon.setImageResource(imageResource);

        // This will set the background color of Alacarte category.
        if(groupPosition == selectedGroup){
            convertView.setBackgroundColor(Color.parseColor("#F15A22"));
        }else {
            convertView.setBackgroundColor(Color.parseColor("#000000"));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks.
        return true;
    }
    
}
