/*
 * Fills a ListView from a list of LCN_ORM rows, reusing each row's LcnHolder through the view tag
 * and striping the rows with alternating backgrounds.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.LCN_ORM;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter for LCN rows, showing three values per row from getName(), getOldLCN() and getNewLCN().
 */
public class LcnAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<LCN_ORM> lcns;

	public LcnAdapter(Activity activity, ArrayList<LCN_ORM> lcns) {
		this.activity = activity;
		this.lcns = lcns;
	}

	@Override
	public int getCount() {
		return lcns.size();
	}

	@Override
	public Object getItem(int position) {
		return lcns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		LcnHolder holder;

		// A new row inflates lcn_list_item and caches its three text views and top layout; a
		// recycled row reads the holder back from its tag.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.lcn_list_item,
					null);
			holder = new LcnHolder(this);
			holder.channelName = (TextView) view
					.findViewById(R.id.txtchannelName);
			holder.oldLcn = (TextView) view.findViewById(R.id.txtoldLCN);
			holder.newLcn = (TextView) view.findViewById(R.id.txtnewLCN);
			holder.layout = (LinearLayout) view.findViewById(R.id.toplayout);

			view.setTag(holder);
		} else {
			holder = (LcnHolder) view.getTag();
		}

		// Both branches set a colour because a recycled row keeps its old background: odd
		// positions such as 1 and 3 get light_gray_list_row, and even ones get white.
		if (position % 2 == 1) {
			holder.layout.setBackgroundColor(activity.getResources().getColor(
					R.color.light_gray_list_row));
		} else {
			holder.layout.setBackgroundColor(activity.getResources().getColor(
					R.color.white));

		}

		holder.channelName.setText(String.valueOf(lcns.get(position)
				.getName()));
		holder.oldLcn.setText(String.valueOf(lcns.get(position)
				.getOldLCN()));
		holder.newLcn.setText(String.valueOf(lcns.get(position)
				.getNewLCN()));

		return view;
	}

}
