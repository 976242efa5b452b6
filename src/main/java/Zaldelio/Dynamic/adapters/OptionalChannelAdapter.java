/*
 * Lists optional channel offers as rows with one radio button each, reusing rows through
 * ChannelViewHolder. The checked row is the one whose position equals selectedIndex on the hosting
 * RechargeOptionalAlacarteActivity, so the activity must be of that type or getView throws
 * ClassCastException.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.RechargeOptionalAlacarteActivity;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

public class OptionalChannelAdapter extends BaseAdapter{
	ArrayList<OfferPackageDetail> offers;
	private Activity activity;

	public OptionalChannelAdapter( Activity activity,ArrayList<OfferPackageDetail> OfferList) {
		super();
		this.activity=activity;
		this.offers = OfferList;
	}

	//getCount function will return the total number of rows in the list 
	//to display results
	@Override
	public int getCount() {
		return offers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return offers.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ChannelViewHolder viewHolder;

		if (view == null) {
      // Inflate a new view and setup the view holder for future use
			view = activity.getLayoutInflater().inflate(R.layout.pick_optinal_channel, null);
			 
			viewHolder = new ChannelViewHolder();

			viewHolder.priceText = (TextView) view.findViewById(R.id.channelPriceTxt);
			viewHolder.radioButton = (RadioButton) view.findViewById(R.id.channelRadioButton);
			// The radio button is made non-focusable and non-clickable so it does not take focus
			// or clicks itself.
			viewHolder.radioButton.setFocusableInTouchMode(false);
			viewHolder.radioButton.setFocusable(false);
			viewHolder.radioButton.setClickable(false);


			view.setTag(viewHolder);
		} 
    else {
      //The getTag localtion will return the existing viewHolder
			viewHolder = (ChannelViewHolder) view.getTag();
		}
		
		
		int selectedIndex=((RechargeOptionalAlacarteActivity) activity).selectedIndex;
		// Check state is recomputed from the activity's selectedIndex on every bind, so recycled
		// rows follow the current selection.
		viewHolder.radioButton.setChecked(selectedIndex==position);
		viewHolder.radioButton.setOnCheckedChangeListener(new OptionalChannelCheckListener(this, position));
		viewHolder.radioButton.setId(offers.get(position).getOfferId());
		// Label joins the package logo text and price, e.g. logo X and price 25.0 give X -
		// [Rs.25.0].
		viewHolder.radioButton.setText( offers.get(position).getPackageLogo()+" - [Rs."+offers.get(position).getPrice()+"]");
		
		// Only the exact codes RED, BLUE and GREEN set a text color; any other code leaves the
		// current color.
		if(offers.get(position).getPackageCode().contentEquals("RED"))
		{
			viewHolder.radioButton.setTextColor(Color.RED);
		}
		if(offers.get(position).getPackageCode().contentEquals("BLUE"))
		{
			viewHolder.radioButton.setTextColor(Color.BLUE);
		}
		if(offers.get(position).getPackageCode().contentEquals("GREEN"))
		{
			viewHolder.radioButton.setTextColor(Color.GREEN);
		}
		
		return view;

	}

}
