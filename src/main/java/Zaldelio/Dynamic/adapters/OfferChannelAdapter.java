/*
 * Shows a list of OfferPackageDetail offers, each with an upper-cased name band and a checkbox
 * whose state lives in the offer's default and selected flags. ChannelCheckListener writes
 * checkbox changes into those flags, and getView reads them back on each bind. getSelectedInfo
 * later collects the offers still marked default.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OfferChannelAdapter extends BaseAdapter {

	/**
	 * Protected so ChannelCheckListener can update the offers; it is the caller's list, so flag
	 * changes reach the caller's objects too.
	 */
	protected List<OfferPackageDetail> offers = null;
	private List<OfferPackageDetail> selectedOffers = null;
	private Activity activity;
	private int count = 0;

	public OfferChannelAdapter(Activity activity, List<OfferPackageDetail> offers) {
		this.activity = activity;
		this.offers = offers;
		count = 0;
		// Every row starts with its flags set to true; after that the checkboxes own the state.
		if (offers != null) {
			for (OfferPackageDetail offer : offers) {
				offer.setIsDefault(true);
				offer.setIsSelected(true);
			}
		}
	}

	/**
	 * Returns {regional counts joined with a trailing comma, count}: two default offers with
	 * counts 3 and 5 give {"3,5,", "2"}. A null or empty list leaves both strings empty rather
	 * than giving "0".
	 */
	public String[] getSelectedInfo() {
		String[] strSelectedInfo = { "", "" };
		selectedOffers = null;

		if (this.offers != null && this.offers.size() > 0) {
			selectedOffers = new ArrayList<OfferPackageDetail>();
			int count = 0;
			for (int i = 0; i < this.offers.size(); i++) {
				if (this.offers.get(i).getIsDefault()) {
					strSelectedInfo[0] = strSelectedInfo[0]
							+ this.offers.get(i).getRegionalCount() + ",";
					OfferPackageDetail offerPack = new OfferPackageDetail();
					// The new object is discarded in favour of the list element, so
					// setAlaCarteName below changes the offer inside offers, and selectedOffers
					// shares those objects.
					offerPack = this.offers.get(i);
					offerPack.setAlaCarteName("AP");
					selectedOffers.add(offerPack);
					count = count + 1;
				}
			}
			strSelectedInfo[1] = count + "";
		}
		return strSelectedInfo;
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ChannelHolder holder;

		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.fmap_opt_channel_inst_paid, null);
			holder = new ChannelHolder();
			holder.nameView = (TextView) view.findViewById(R.id.channelName);
			holder.checkBox = (CheckBox) view
					.findViewById(R.id.channelChckBox);
			view.setTag(holder);
		} else {
			holder = (ChannelHolder) view.getTag();
		}

		
		// The listener is attached before the setChecked calls below, so any setChecked that
		// changes the box's state writes back through ChannelCheckListener. For example, a
		// recycled checked box bound to an offer with default true and selected false is
		// unchecked, both flags become false, and the lock block then does not apply.
		holder.checkBox.setOnCheckedChangeListener(new ChannelCheckListener(this, position));
		// The view id becomes the offer id; the holder keeps the reference, so recycled rows never
		// look the checkbox up by channelChckBox again.
		holder.checkBox.setId(offers.get(position).getOfferId());
		// A value of 1 from getAlaCarteId() hides the checkbox and marks the row with the highlight colour.
		if (offers.get(position).getAlaCarteId() == 1) {
			holder.checkBox.setVisibility(View.GONE);
			holder.nameView.setBackgroundColor(Color.parseColor("#F34A22"));
		}else{
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.nameView.setBackgroundColor(Color.parseColor("#e7e7e8"));
		}
		holder.nameView.setText(offers.get(position).getPackageName().toUpperCase());
		if (offers.get(position).getIsDefault() && offers.get(position).getIsSelected()){
			holder.checkBox.setClickable(true);
			holder.checkBox.setEnabled(true);
			holder.checkBox.setChecked(true);
		}
		else{
			// setSelected changes only the view's selected drawable state, not whether it is
			// checked.
			holder.checkBox.setSelected(true);
			holder.checkBox.setClickable(true);
			holder.checkBox.setEnabled(true);
			holder.checkBox.setChecked(false);
		}

		// A row with getIsDefault() true and getSubscriptionCount() equal to 1 is shown checked and locked; this runs last and
		// overrides the branch above.
		if(offers.get(position).getIsDefault()==true && offers.get(position).getSubscriptionCount()==1){
			holder.checkBox.setSelected(false);
			holder.checkBox.setClickable(false);
			holder.checkBox.setEnabled(false);
			holder.checkBox.setChecked(true);
		}

		return view;
	}

}
