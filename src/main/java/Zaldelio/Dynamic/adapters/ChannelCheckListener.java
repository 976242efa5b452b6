/*
 * Writes a checkbox's new state into both the default and selected flags of one
 * OfferChannelAdapter offer, which getSelectedInfo and the next getView read back.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.CompoundButton;

class ChannelCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed at creation; getView attaches a new listener on each bind, so the index matches the
     * row's current offer.
     */
    private final int position;
	final OfferChannelAdapter owner;

	ChannelCheckListener(final OfferChannelAdapter adapter, final int position) {
		this.owner = adapter;
		this.position = position;
	}

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        if (isChecked){
            owner.offers.get(position).setIsDefault(true);
            owner.offers.get(position).setIsSelected(true);
        }
        else{
            owner.offers.get(position).setIsDefault(false);
            owner.offers.get(position).setIsSelected(false);
        }

    }

}
