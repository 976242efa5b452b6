/*
 * Holds the views of one pack row (title, selection checkbox, channel pager and rent text) so they
 * are looked up only once.
 */
package Zaldelio.Dynamic.adapters;

import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

class AlacarteViewHolder {
	public TextView titleText;
	public CheckBox checkBox;
	public ViewPager channelPager;
	
	public TextView rentText;
}
