package Zaldelio.Dynamic.modifypack;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one ActiveServicesAdapter row, so they are looked up once per row.
 */
class ViewHolder {
		RelativeLayout rootLayout;
		ImageView iconView;
		TextView nameText;
		TextView priceText;
		RelativeLayout contentLayout;
		final ActiveServicesAdapter adapter;

		ViewHolder(ActiveServicesAdapter adapter) {
			this.adapter = adapter;
		}
	}
