/*
 * Holds the title text and icon views of one category row, so that a reused row does not look them
 * up again.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class AlacarteRowViewHolder {
	public TextView titleText;
	public ImageView icon;
}
