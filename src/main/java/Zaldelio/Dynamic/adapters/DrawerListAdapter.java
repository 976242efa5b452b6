/*
 * Plain list adapter for drawer entries: each MovieOnDemandOffer becomes a drawer_list_item row
 * showing its code as a drawable icon and its label as the title. The counter image is always
 * hidden. Row ids are simply positions.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MovieOnDemandOffer> items;
	public DrawerListAdapter(Context context,ArrayList<MovieOnDemandOffer> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon;
		TextView title;
		ImageView counter;
		View currentView = convertView;

		// A recycled row is reused, and the icon, title and counter are reset each time so no
		// earlier entry's state remains.
		if (currentView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			currentView = inflater.inflate(R.layout.drawer_list_item, null);
		}
		icon = (ImageView) currentView.findViewById(R.id.icon);
		title = (TextView) currentView.findViewById(R.id.title);
		counter = (ImageView) currentView.findViewById(R.id.counter);

		icon.setImageResource(items.get(position).getCode());
		title.setText(items.get(position).getLabel());
		counter.setVisibility(View.GONE);

		return currentView;
	}

	

}
