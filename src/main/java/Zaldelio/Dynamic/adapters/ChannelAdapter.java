/*
 * Backs a list of checkable package rows built from one OfferPackageDetail list. getView binds
 * each row's checkbox to the item's isDefault flag, package id and upper-cased name, and uses the
 * item's priority to show a lock-in label and lock the box. getSelectedSummary reads the same
 * isDefault flags to report the chosen offer ids and their count.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter implements Filterable
{
	protected ArrayList<OfferPackageDetail> channels = null;
	private int pendingCount = 0;
	private int layoutType = 1;
	private ArrayList<OfferPackageDetail> selectedChannels = null;
	private Activity activity;
	private String lockType = "";
	private OfferPackageFilter filter;

	public ChannelAdapter( Activity activity, ArrayList<OfferPackageDetail> channels, int layoutType ) {
		this.activity = activity;
		this.channels = channels;
		this.pendingCount = 0;
		this.layoutType = layoutType;
	}
	/**
	 * Rebuilds selectedChannels on each call and returns {ids, count}: the offer ids of default
	 * items, each followed by a comma. For example, offer ids 7 and 9 give "7,9," and "2". With a
	 * null or empty list both strings stay empty and selectedChannels stays null.
	 */
	public String[] getSelectedSummary() {
		int count = 0;
		String[] summary = { "", "" };
		selectedChannels = null;
		if (channels == null || channels.size() == 0)
			;
		else {
			selectedChannels = new ArrayList<OfferPackageDetail>();
			count = 0;
			for (int index = 0; index < channels.size(); index++) {
				if (channels.get(index).getIsDefault()) {
					summary[0] += channels.get(index).getOfferId() + ",";
					selectedChannels.add(channels.get(index));
					count++;
				}
			}
			summary[1] = count + "";

		}
		Log.d("SelectedChannelList", summary + "");
		return summary;
	}

	@Override
	public int getCount()
	{
		return channels.size();
	}

    @Override
    public Filter getFilter()
    {
        return filter;
    }

	@Override
	public Object getItem( int position )
	{
		return channels.get(position);
	}

	@Override
	public long getItemId( int position )
	{
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint( "ResourceAsColor" )
	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		OfferHolder holder = null;
		if( convertView == null ) {
			convertView = activity.getLayoutInflater().inflate( R.layout.pick_channel, null );
			holder = new OfferHolder();
			holder.label = (TextView) convertView.findViewById(R.id.channelLockingTxt);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.channelChckBox);
			// Applied only when a row is inflated; recycled views keep this colour.
			if(layoutType == 2)
			holder.checkBox.setTextColor(Color.parseColor("#424242"));
			convertView.setTag( holder );
		}
		else
			holder = ( OfferHolder ) convertView.getTag();
		// A fresh listener is attached before setChecked, so a state change that setChecked makes
		// on a recycled box is reported for this position, not for the row the box showed before.
		holder.checkBox.setOnCheckedChangeListener(new OfferCheckListener(this, position));
		holder.checkBox.setChecked( channels.get( position ).getIsDefault() );
		holder.checkBox.setId( channels.get( position ).getPackageId() );
		holder.checkBox.setText( channels.get( position ).getPackageName().toUpperCase() );
		// A priority of 30 or below 1 hides the label; for example, 15 shows "Lock-in days : 15
		// days". Any positive priority, 30 included, then disables the box.
		if(channels.get(position).getPriority() != 30 && channels.get(position).getPriority() > 0)
		{
			holder.label.setText("Lock-in days : "+channels.get(position).getPriority()+" days");
			holder.label.setVisibility(View.VISIBLE);
		}
		else
			holder.label.setVisibility(View.GONE);

		if (channels.get(position).getPriority() > 0)
			holder.checkBox.setEnabled(false);
		else
			holder.checkBox.setEnabled(true);
		return convertView;
	}
}
