package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

// Radio button list, one item selected at a time (modify pack)
public class OptionalChannelAdapter extends BaseAdapter {
	ArrayList<OfferPackageDetail> details;

	private Activity activity;
	final OptionalAddOnFragment owner;

	public OptionalChannelAdapter(OptionalAddOnFragment optionalAddOnFragment, Activity activity,
			ArrayList<OfferPackageDetail> details2) {
		owner= optionalAddOnFragment;
		this.activity = activity;
		this.details = details2;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int arg0) {
		return details.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ChannelViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.pick_optinal_channel, null);
			holder = new ChannelViewHolder(this);
			holder.priceText = (TextView) view.findViewById(R.id.channelPriceTxt);
			holder.radioButton = (RadioButton) view.findViewById(R.id.channelRadioButton);
			// The button takes no focus or clicks, so a row tap reaches the list's item click
			// handling instead.
			holder.radioButton.setFocusableInTouchMode(false);
			holder.radioButton.setFocusable(false);
			holder.radioButton.setClickable(false);
			view.setTag(holder);
		} else {
			holder = (ChannelViewHolder) view.getTag();
		}

		// The listener for this position is attached before the checked state is set, so the
		// change updates this item's flags, not those of the row's previous position.
		holder.radioButton.setOnCheckedChangeListener(new ChannelCheckListener(this, position));
		holder.radioButton.setChecked(owner.selectedIndex == position);
		// The view id becomes the offer id, so the id set in the layout no longer finds this
		// button.
		holder.radioButton.setId(details.get(position).getOfferId());
		String str = details.get(position).getAlaCarteType();
		// Any type not containing "NONE" gets a trailing asterisk, e.g. "HD" shows as "HD*".
		if (!str.contains("NONE"))
			str = str + "*";
		holder.radioButton.setText(str);
		holder.priceText.setVisibility(View.GONE);
		
		// For type "L", the first row drawn is checked and marked selected while nothing is
		// selected yet; a tapped row then takes its place.
		if(owner.rechargeOfferType.equalsIgnoreCase("L") && owner.selectedIndex == -1){
			owner.selectedIndex = position;	
			holder.radioButton.setChecked(true);
			details.get(position).setIsDefault(true);
			details.get(position).setIsSelected(true);
		}

		return view;
	}

}
