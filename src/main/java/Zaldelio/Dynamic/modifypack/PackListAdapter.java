/*
 * Supplies rows for a list of OfferPackageDetail packs. Each row shows a name and price and is
 * styled by whether it is the selected row. Row views are inflated once and then reused, with a
 * PackViewHolder stored as the view tag. Each row's info area gets a PackSelectClickListener,
 * which asks the fragment to show a description for that row's pack name. The price text uses the
 * fragment's activity resources, so the fragment must hold a valid activity before rows are drawn.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PackListAdapter extends BaseAdapter
{
	private Activity activity;
	private ArrayList<OfferPackageDetail> packs;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedIndex is called. The caller
	 * must refresh the list for a new index to show.
	 */
	private int selectedPosition;

  final ModifyOptionalAlacarteFragment fragment;
	
	public PackListAdapter(ModifyOptionalAlacarteFragment fragment,Activity activity, ArrayList packages)
	{
    this.fragment = fragment;
		this.activity = activity;
		packs = packages;
	}
	
	public void setSelectedIndex(int index)
	{
		selectedPosition = index;
	}

	@Override
	public int getCount() 
	{
		return packs.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return packs.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every row reports id 0, so nothing can tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		PackViewHolder holder;
		if (convertView == null) 
		{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflation and the findViewById lookups run only for new views; recycled views reuse
			// the holder cached in the tag.
			convertView = inflater.inflate(R.layout.base_pack_item_layout, null);
			
			holder = new PackViewHolder(this);
			
			holder.nameText = (TextView) convertView.findViewById(R.id.txtPackName);
			holder.priceText = (TextView) convertView.findViewById(R.id.txtPrice);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rel_layout);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.imgselectedpack);
			holder.packInfo = (RelativeLayout) convertView.findViewById(R.id.packinfo);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (PackViewHolder) convertView.getTag();
		}
		
		String packName = packs.get(position).getPackageLogo();
		// Placeholder rows show no text, so reused views are cleared here.
		if (!packName.contains("NONE"))
		{
			holder.nameText.setText(packName);
			holder.priceText.setText(fragment.activity.getResources()
					.getString(R.string.Rs) + " "
					+ packs.get(position).getPrice());
		}
		else
		{
			holder.nameText.setText("");
			holder.priceText.setText("");
		}

		// Both branches set every colour and the icon visibility, so a recycled view never keeps
		// the highlight from its previous row. For example, with index 2 selected, only row 2 gets
		// a red background, white text and the check icon.
		if (position == selectedPosition)
		{
			holder.container.setBackgroundColor(Color.parseColor("#cf381d"));
			holder.nameText.setTextColor(Color.parseColor("#ffffff"));
			holder.priceText.setTextColor(Color.parseColor("#ffffff"));
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}
		else 
		{
			holder.container.setBackgroundColor(Color.parseColor("#e0e0e0"));
			holder.nameText.setTextColor(Color.parseColor("#000000"));
			holder.priceText.setTextColor(Color.parseColor("#000000"));
			holder.selectedIcon.setVisibility(View.GONE);
		}
		
		// show pack info
		holder.packInfo.setOnClickListener(new PackSelectClickListener(this, packName));

		// A new click listener is attached on each bind, replacing any listener from the view's
		// previous row.
		return convertView;
	}
}
