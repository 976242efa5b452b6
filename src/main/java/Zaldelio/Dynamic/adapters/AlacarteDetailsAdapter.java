/*
 * Lists a la carte packs in a flat list. Each row shows a title, a discount-based monthly text, a
 * ViewPager of channels and a check box handled by AlacarteCheckListener. getTotalAmount adds up
 * the prices of packs whose selected flag is set.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.imageloader.ImageLoader;
import Zaldelio.Dynamic.model.AlacartePack;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

/**
 * Custom Adapter class for generating alacartePack list dynamically
 */

public class AlacarteDetailsAdapter extends BaseAdapter {

	private Activity activity;

	public ImageLoader imageLoader;

	/**
	 * Shared with AlacarteCheckListener, which receives this adapter.
	 */
	List<AlacartePack> packs;

	private ChannelPagerAdapter channelPagerAdapter;

	public AlacarteDetailsAdapter(Activity activity, List<AlacartePack> packs) {
		this.activity = activity;
		imageLoader = new ImageLoader(this.activity);
		this.packs = packs;
	}

	/**
	 * Adds getPrice over packs marked selected. An empty list or no selection gives 0.
	 */
	public int getTotalAmount() {
		int totalAmont = 0;
		for (int i = 0; i < packs.size(); i++) {
			if (packs.get(i).getSelected()) {
				totalAmont += packs.get(i).getPrice();
			}
		}

		Log.d("totalAmont", "" + totalAmont);
		return totalAmont;
	}

	@Override
	public int getCount() {
		// One row per pack.
		return packs.size();
	}

	@Override
	public Object getItem(int position) {
		return packs.size();
	}

	@Override
	public long getItemId(int position) {

		return packs.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlacarteViewHolder holder;

		// Views are inflated only for a new row and cached in the tag holder for reuse.
		if (convertView == null) {
			LayoutInflater inflator = activity.getLayoutInflater();
			convertView = inflator.inflate(R.layout.row_addalacarte_details,
					null);

			holder = new AlacarteViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.txv_title);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_box);
			holder.rentText = (TextView) convertView
					.findViewById(R.id.txv_rent);
			holder.channelPager = (ViewPager) convertView
					.findViewById(R.id.channelPager);
			holder.channelPager.setClipChildren(false);

			convertView.setTag(holder);
		} else {
			holder = (AlacarteViewHolder) convertView.getTag();
		}
		holder.titleText.setText(packs.get(position).getTitle());
		// The row text shows getDiscount, not getPrice, followed by "* Per Month".
		holder.rentText.setText("" + packs.get(position).getDiscount() + "* Per Month");
		AlacartePack pack = packs.get(position);
		// Each bind builds a new pager adapter for this row's channels.
		channelPagerAdapter = new ChannelPagerAdapter(activity, pack.getChannels());
		holder.channelPager.setAdapter(channelPagerAdapter);
		holder.channelPager.setPageMargin(4);
		holder.channelPager.setOffscreenPageLimit(6);
		// Rebound on every bind so a recycled row's check box reports its current position.
		holder.checkBox.setOnClickListener(new AlacarteCheckListener(this,
				holder, position));
		return convertView;
	}
}
