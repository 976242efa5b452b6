/*
 * Shows a checkbox list of packages, all backed by one OfferPackageDetail list that the filter is
 * also built over. On each bind getView recomputes an item's isDefault flag, checks the box to
 * match, and locks rows according to lockType, the price details' priority and the item's codes.
 * PackageCheckListener writes user changes back into the same items, and sumSelectedAmount and
 * getSelectedSummary read the resulting isDefault flags.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;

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

public class PackageChannelAdapter extends BaseAdapter implements Filterable
{
	protected ArrayList<OfferPackageDetail> packages = null;
	private int pendingCount = 0;
	private int layoutType = 1;
	private ArrayList<OfferPackageDetail> selectedPackages = null;
	private Activity activity;
	private PackagePriceDetails priceDetails;

	private String lockType = "";
	private OfferPackageFilter filter;
	View footerView;
	/**
	 * Leaves priceDetails and footerView null and lockType empty. getView then never reads
	 * priceDetails, because the lockType "L" test comes first.
	 */
	public PackageChannelAdapter( Activity activity, ArrayList<OfferPackageDetail> packages, int layoutType ) {
		this.activity = activity;
		this.packages = packages;
		this.pendingCount = 0;
		this.layoutType = layoutType;
		filter = new OfferPackageFilter(this, this.packages);
	}
	public PackageChannelAdapter( Activity activity, ArrayList<OfferPackageDetail> packages, int layoutType, PackagePriceDetails priceDetails, String lockType,View footer ) {
		this.activity = activity;
		this.packages = packages;
		this.pendingCount = 0;
		this.layoutType = layoutType;
		filter = new OfferPackageFilter(this, this.packages);
		this.priceDetails = priceDetails;
		this.lockType = lockType;
		footerView=footer;
	}
	/**
	 * Adds up the price of every item with isDefault set; for example, selected prices 120 and 80
	 * give 200.
	 */
	public int sumSelectedAmount() {
		int sum = 0;
		for (int pos = 0; pos < packages.size(); pos++)
			if (packages.get(pos).getIsDefault())
				sum += packages.get(pos).getPrice();

		Log.d("totalAmont", sum + "");
		return sum;
	}
	/**
	 * Rebuilds selectedPackages and returns {offer ids each followed by a comma, count}. The count
	 * starts as "0", so an empty or null list gives {"", "0"} and leaves selectedPackages null.
	 */
	public String[] getSelectedSummary() {
		int count = 0;
		String[] summary = { "", "0" };
		selectedPackages = null;
		if (packages == null || packages.size() == 0)
			;
		else {
			selectedPackages = new ArrayList<OfferPackageDetail>();
			count = 0;
			for (int index = 0; index < packages.size(); index++) {
				if (packages.get(index).getIsDefault()) {
					summary[0] += packages.get(index).getOfferId() + ",";
					selectedPackages.add(packages.get(index));
					count++;
				}
			}
			summary[1] = count + "";

		}
		Log.d("SelectedChannelList", summary + "");
		return summary;
	}

	public ArrayList<OfferPackageDetail> getSelectedList() {
		return selectedPackages;
	}

	@Override
	public int getCount()
	{
		return packages.size();
	}

    @Override
    public Filter getFilter()
    {
        return filter;
    }

	@Override
	public Object getItem( int position )
	{
		return packages.get(position);
	}

	@Override
	public long getItemId( int position )
	{
		return 0;
	}

	@SuppressLint( "ResourceAsColor" )
	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		PackageChannelHolder holder = null;
		if( convertView == null ) {
			convertView = activity.getLayoutInflater().inflate( R.layout.pick_channel, null );
			holder = new PackageChannelHolder();
			holder.lockInfo = (TextView) convertView.findViewById(R.id.channelLockingTxt);
			holder.channelBox = (CheckBox) convertView.findViewById(R.id.channelChckBox);
			if(layoutType == 2)
				holder.channelBox.setTextColor(Color.parseColor("#424242"));
			convertView.setTag( holder );
		}
		else
			holder = ( PackageChannelHolder ) convertView.getTag();
		// isDefault is recomputed on every bind from isSelected or a subscription count of 1,
		// replacing any earlier value.
		if( packages.get( position ).getIsSelected() || packages.get( position ).getSubscriptionCount() == 1 )
			packages.get( position ).setIsDefault( true );
		else
			packages.get( position ).setIsDefault( false );
		// Attached before setChecked below, so if binding flips a recycled box,
		// PackageCheckListener records the change for this position, including the modified flag
		// and the footer background.
		holder.channelBox.setOnCheckedChangeListener(new PackageCheckListener(this, position));
		holder.channelBox.setId( packages.get( position ).getPackageId() );
		holder.channelBox.setText( packages.get( position ).getPackageName() );
		// Every bound row gets black text, replacing the grey set at inflation for layoutType 2.
		holder.channelBox.setTextColor(Color.parseColor("#000000"));
		if(packages.get(position).getPriority() != 30 && packages.get(position).getPriority() > 0)
		{
			holder.lockInfo.setText("Lock-in days : "+packages.get(position).getPriority()+" days");
			holder.lockInfo.setVisibility(View.VISIBLE);
		}
		else
			holder.lockInfo.setVisibility(View.GONE);

		if (packages.get(position).getIsDefault()) {
			holder.channelBox.setChecked(true);
			holder.channelBox.setClickable(true);
			holder.channelBox.setEnabled(true);
			// A default row is locked in three cases: lockType is "L", the price priority is 1 and
			// swCode is 1; lockType is not "L" and swCode is 1; or the subscription count is 1.
			// For example, lockType "L" with priority 2 and swCode 1 stays clickable.
			if (lockType.equalsIgnoreCase("L") && this.priceDetails.getPriority()==1)
			{
				if (packages.get(position).getSwCode() == 1)
				{
					holder.channelBox.setSelected(false);
					holder.channelBox.setClickable(false);
					holder.channelBox.setEnabled(false);
				}
			}
			if (!lockType.equalsIgnoreCase("L") && packages.get(position).getSwCode() == 1)
			{
				holder.channelBox.setSelected(false);
				holder.channelBox.setClickable(false);
				holder.channelBox.setEnabled(false);
			}
			if (packages.get(position).getSubscriptionCount() == 1) {
				holder.channelBox.setSelected(false);
				holder.channelBox.setClickable(false);
				holder.channelBox.setEnabled(false);
			}
		}
		else
		{
			// Unselected rows are always enabled and unchecked.
			holder.channelBox.setSelected(true);
			holder.channelBox.setClickable(true);
			holder.channelBox.setEnabled(true);
			holder.channelBox.setChecked(false);

		}
		return convertView;
	}
}
