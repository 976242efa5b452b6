/*
 * Shows a flat list of OfferPackageDetail entries, one row per entry, with the package name and
 * its price after "Rs. ". getCount reads the list given to the constructor. getView inflates a
 * popup_alacarte_listrow view or reuses one, shows only its plain table row, and fills in the
 * title and price text. getItem and getItemId both return the position, not the entry.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class AlaCarteListAdapter extends BaseAdapter
{

	private Activity activity;
	/**
	 * Holds the caller's list object, set in the constructor, so changes the caller makes to it
	 * appear after notifyDataSetChanged.
	 */
	ArrayList<OfferPackageDetail> items = new ArrayList<OfferPackageDetail>();
	private LayoutInflater inflater = null;

	public AlaCarteListAdapter(Activity a, ArrayList<OfferPackageDetail> item)
	{
		activity = a;
		// The inflater is fetched once here and reused for every new row.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = item;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position, so a caller wanting the entry must look it up in items.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = inflater.inflate(R.layout.popup_alacarte_listrow, null);

		// only the plain table row is used here; header and child rows stay hidden
		TableRow rowHeader = (TableRow) convertView.findViewById(R.id.parentRow);
		TableRow rowChild = (TableRow) convertView.findViewById(R.id.childRow);
		TableRow tableRow = (TableRow) convertView.findViewById(R.id.tableRow);
		tableRow.setVisibility(View.VISIBLE);
		rowHeader.setVisibility(View.GONE);
		rowChild.setVisibility(View.GONE);

		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView price = (TextView) convertView.findViewById(R.id.price);
		TextView lockingTxt = (TextView) convertView.findViewById(R.id.lockingTxt);
		title.setText(items.get(position).getPackageName());
		price.setText("Rs. " + items.get(position).getPrice());

		// The typefaces are set on every bind, so a reused row shows the default typeface again.
		title.setTypeface(Typeface.DEFAULT);
		price.setTypeface(Typeface.DEFAULT);


		return convertView;
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}
}
