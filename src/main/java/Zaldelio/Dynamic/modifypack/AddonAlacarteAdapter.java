/*
 * Feeds a list view with one row per pack from the host fragment's list, inflating the addon row
 * layout and filling its title and price text. The listType string given at construction decides
 * the text for every row: either the break-up name and price, or the display name with the host's
 * currency string and the taxed price. getItem and getItemId both return the row position, so
 * callers look up the pack in packs themselves.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class AddonAlacarteAdapter extends BaseAdapter {
	private Activity activity;
	ArrayList<OfferPackageDetail_ORM> packs;
	final ManageAccountFragment host;
	private LayoutInflater inflater = null;
	/**
	 * Compared case-insensitively with "alacarte" in getView; any other value, including this
	 * empty default, selects the display-name branch.
	 */
	private String listType = "";

	public AddonAlacarteAdapter(ManageAccountFragment host, Activity activity, ArrayList packs, String listStr) {

		super();
		this.host = host;
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.packs = packs;
		this.listType = listStr;

	}

	public int getCount() {
		return packs.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as is, and its title and price are overwritten below, so no
		// stale text from an earlier pack survives.
		if (convertView == null)
			v = this.inflater.inflate(R.layout.addon_alacarte_listrow, null);
		TextView title = (TextView) v.findViewById(R.id.title); // Title
		TextView price = (TextView) v.findViewById(R.id.price); // price
		System.out.println("#list alacarte db  adapter type" + packs.get(position).getPackageType() + "..and name is-->" + packs.get(position).getPackNameWithBreakUp());
		if (listType.equalsIgnoreCase("alacarte")) {
			title.setText(packs.get(position).getPackNameWithBreakUp());
			price.setText(packs.get(position).getPackPriceWithBreakUp() + "");
		} else {
			title.setText(packs.get(position).getDisplayName());
			price.setText((this.host.getResources().getString(R.string.Rs)) + " " + packs.get(position).getPackPriceWithTax());
		}
		// Both views are set to the default typeface on every call, so a recycled row carries no
		// earlier style.
		title.setTypeface(Typeface.DEFAULT);
		price.setTypeface(Typeface.DEFAULT);
		return v;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
