/*
 * Caches a row's radio button and price label in the view tag so getView can reuse them on
 * recycled rows.
 */
package Zaldelio.Dynamic.modifypack;

import android.widget.RadioButton;
import android.widget.TextView;

class ChannelViewHolder {

	 public TextView priceText;
	    public RadioButton radioButton;
	final OptionalChannelAdapter adapter;

	ChannelViewHolder(OptionalChannelAdapter optionalChannelAdapter) {
	this.adapter=optionalChannelAdapter;
	}
}
