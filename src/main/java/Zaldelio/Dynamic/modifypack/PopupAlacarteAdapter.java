/*
 * Adapts a list of packs into rows of the popup row layout, where each row holds a title, a price
 * and three table rows. The parent and child rows are hidden and the main table row is shown on
 * every call, so both branches give the same row shape. The listType from construction picks the
 * text: "alacarte" in any case shows the break-up name and price, and any other value shows the
 * display name with the currency string and the taxed price. Positions serve as both item and item
 * id.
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
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

class PopupAlacarteAdapter extends BaseAdapter {
	private Activity activity;
	ArrayList<OfferPackageDetail_ORM> packs;
	final ManageAccountFragment host;
	private LayoutInflater inflater = null;
	private String listType = "";

	public PopupAlacarteAdapter(ManageAccountFragment host,
			Activity activity,
			ArrayList packs,
			String listStr) {

		super();
		this.host = host;
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.packs = packs;
		this.listType = listStr;

	}

	@Override
	public int getCount() {
		return packs.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when no recycled row is given; a reused row has all its visibility and text
		// reset below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popup_alacarte_listrow,
					null);

		}
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView price = (TextView) convertView.findViewById(R.id.price);
		TableRow tablerow = (TableRow) convertView
				.findViewById(R.id.tableRow);
		TableRow parentRow = (TableRow) convertView
				.findViewById(R.id.parentRow);
		TableRow childRow = (TableRow) convertView
				.findViewById(R.id.childRow);
		TextView parenttxt = (TextView) convertView
				.findViewById(R.id.parentprice);
		TextView childtxt = (TextView) convertView.findViewById(R.id.childprice);
		// Hidden before the branch so that a recycled row starts from the same state whatever it
		// showed before.
		parentRow.setVisibility(View.GONE);
		childRow.setVisibility(View.GONE);
		if (listType.equalsIgnoreCase("alacarte")) {
			tablerow.setVisibility(View.VISIBLE);
			parentRow.setVisibility(View.GONE);
			childRow.setVisibility(View.GONE);
			title.setText(packs.get(position).getPackNameWithBreakUp());
			// Appending an empty string turns the break-up price into text that setText accepts,
			// whatever its type.
			price.setText(packs.get(position).getPackPriceWithBreakUp() + "");

		} else {
			tablerow.setVisibility(View.VISIBLE);
			parentRow.setVisibility(View.GONE);
			childRow.setVisibility(View.GONE);
			
			 title.setText( packs.get(position).getDisplayName());
			 price.setText((this.host.getResources().getString(R.string.Rs)) +
			 " " +packs.get(position).getPackPriceWithTax());

		}

		title.setTypeface(Typeface.DEFAULT);
		price.setTypeface(Typeface.DEFAULT);
		return convertView;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
