package Zaldelio.Dynamic.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the icon and title views of a category group row.
 */
class CategoryViewHolder {
	public ImageView icon;
	public TextView titleText;
}
