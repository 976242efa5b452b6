/*
 * Holds the views of one scheme row; SchemePackAdapter.getView fills it and stores it as the row's
 * tag.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SchemeViewHolder {
	TextView nameText;
	TextView priceText;
	RelativeLayout contentLayout;
	ImageView selectedIcon;
	RelativeLayout packInfoLayout;
	RelativeLayout backgroundLayout;
}
