/*
 * Caches the name view and checkbox of an OfferChannelAdapter row.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

class ChannelHolder {

    public TextView nameView;
    public CheckBox checkBox;

}
