package Zaldelio.Dynamic.adapters;

import android.widget.RadioButton;
import android.widget.TextView;

//This will store the views by a simple way to access them.
//The private modifier s not needed here
class ChannelViewHolder {
	 /**
	  * Holds the row views looked up once at inflate time so a recycled row can skip findViewById.
	  */
	 public TextView priceText;
	 public RadioButton radioButton;
}
