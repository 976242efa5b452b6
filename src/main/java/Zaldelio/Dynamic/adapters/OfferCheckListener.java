package Zaldelio.Dynamic.adapters;

import android.widget.CompoundButton;

/**
 * Checkbox listener bound to one row of a ChannelAdapter; it writes the checked state into that
 * row's channel through both setters setIsDefault and setIsSelected.
 */
class OfferCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	private final int position;
	final ChannelAdapter owner;

	OfferCheckListener(final ChannelAdapter adapter, final int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (isChecked) {
			owner.channels.get(position).setIsDefault(true);
			owner.channels.get(position).setIsSelected(true);
		} else {
			owner.channels.get(position).setIsDefault(false);
			owner.channels.get(position).setIsSelected(false);
		}

	}

}
