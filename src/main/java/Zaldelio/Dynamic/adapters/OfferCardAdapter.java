/*
 * Shows offer cards, one per OfferOnlyforU, each with the offer's category, trimmed description
 * and a recharge button. Each bind gives the button a RechargeClickListener for that position,
 * which reads this adapter's offers, context, offerType and origin to decide what a tap does.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class OfferCardAdapter extends BaseAdapter {
	Context context;
	ArrayList<OfferOnlyforU> offers=null;
	/**
	 * Passed on as the OfferType extra or argument; no constructor sets it, so it stays 1 unless
	 * changed from outside.
	 */
	int offerType=1;
	/**
	 * "activity" makes a recharge tap start an activity; any other value shows a fragment instead.
	 */
	String origin="";


	public OfferCardAdapter(Context context,ArrayList<OfferOnlyforU> offers,String origin) {
		this.context=context;
		this.offers=offers;
		this.origin=origin;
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
		
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		 OfferCardHolder holder =null;
		if(convertView==null)
		{
			LayoutInflater inflator=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflator.inflate(R.layout.list_item_card, null);
			holder=new OfferCardHolder();
			holder.offerText=(TextView) convertView.findViewById(R.id.txtOffers);
			holder.category=(TextView) convertView.findViewById(R.id.txtofferCategory);
			holder.rechargeButton=(Button) convertView.findViewById(R.id.btnRechargeGo);
			convertView.setTag(holder);
		   
		}
		else
			holder=(OfferCardHolder) convertView.getTag();
		// A new listener per bind keeps a recycled button tied to the position it now shows.
		holder.rechargeButton.setOnClickListener(new RechargeClickListener(this, position));
		// These four offer ids hide the recharge button; it is made visible first so a
		// recycled view shows it again for other offers.
		holder.rechargeButton.setVisibility(View.VISIBLE);
		if(offers.get(position).getOfferId()==5011)
			holder.rechargeButton.setVisibility(convertView.GONE);
		
		if(offers.get(position).getOfferId()==5012)
			holder.rechargeButton.setVisibility(convertView.GONE);
		
		
		if(offers.get(position).getOfferId()==5013)
			holder.rechargeButton.setVisibility(convertView.GONE);
		
		if(offers.get(position).getOfferId()==5014)
			holder.rechargeButton.setVisibility(convertView.GONE);
			
		
		// The type is upper-cased and suffixed; for example, "Recharge" becomes "RECHARGE OFFER".
		holder.category.setText(offers.get(position).getOfferType().toUpperCase()+" OFFER");
		holder.offerText.setText(offers.get(position).getOfferDescription().trim());
		
		
		return convertView;
	}

}
