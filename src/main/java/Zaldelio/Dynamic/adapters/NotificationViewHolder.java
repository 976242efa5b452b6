package Zaldelio.Dynamic.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a notification row's child views so recycled rows skip lookups.
 */
class NotificationViewHolder {

	TextView titleView;

	TextView descriptionView;
	LinearLayout topLayout;

}
