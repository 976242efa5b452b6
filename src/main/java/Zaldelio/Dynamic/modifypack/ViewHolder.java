package Zaldelio.Dynamic.modifypack;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one PackListAdapter2 row, so they are looked up once per row.
 */
class ViewHolder {
		RelativeLayout rootLayout;
		ImageView iconView;
		TextView nameText;
		TextView priceText;
		RelativeLayout contentLayout;
		final PackListAdapter2 adapter;

		ViewHolder(PackListAdapter2 adapter) {
			this.adapter = adapter;
		}
	}
