package Zaldelio.Dynamic.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds a label and a checkbox for one list row.
 */
class OfferHolder {

	public TextView label;
	public CheckBox checkBox;

}
