/*
 * Backs a flat list of OfferPackageDetail offers, one text row per offer showing its package name
 * and price. A recycled row reuses the AlacarteHolder stored as its tag instead of searching the
 * layout again.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AlacarteAdapter extends BaseAdapter {
	/**
	 * Protected so classes in this package can reach it; it is the caller's own list, not a copy.
	 */
	protected ArrayList<OfferPackageDetail> offers = null;
	private Activity activity;

	public AlacarteAdapter(Activity activity, ArrayList<OfferPackageDetail> offers) {
		this.activity = activity;
		this.offers = offers;
	}

	@Override
	public int getCount() {
		return offers.size();
	}

	@Override
	public Object getItem(int position) {
		return offers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AlacarteHolder holder;

		// Only a fresh inflation builds a holder; when convertView is present, the tag set here on
		// an earlier call is read back.
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.custom_item_alacarte, null);

			holder = new AlacarteHolder();
			holder.label = (TextView) view.findViewById(R.id.txtAlacarteName);

			view.setTag(holder);
		} else {
			holder = (AlacarteHolder) view.getTag();
		}

		// No space comes before the dash, so a package named Gold reads "Gold- Rs." followed by
		// the price.
		holder.label.setText(offers.get(position).getPackageName()
				+ "- Rs." + offers.get(position).getPrice());

		return view;
	}

}
