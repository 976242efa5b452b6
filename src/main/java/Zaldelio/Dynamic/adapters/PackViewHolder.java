/*
 * Holds one pack row's name and details text, selection checkbox and channel pager, so they are
 * looked up only once.
 */
package Zaldelio.Dynamic.adapters;

import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

class PackViewHolder {
	public TextView nameText;
	public TextView detailsText;
	public CheckBox checkBox;
	public ViewPager channelPager;
}
