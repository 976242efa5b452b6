/*
 * Caches the views of one pack row so PackListAdapter can restyle a recycled row without looking
 * its views up again.
 */
package Zaldelio.Dynamic.modifypack;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PackViewHolder 
{
	final PackListAdapter adapter;
	
	PackViewHolder(PackListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	TextView nameText;
	TextView priceText;
	RelativeLayout container;
	RelativeLayout packInfo;
	ImageView selectedIcon;
}
