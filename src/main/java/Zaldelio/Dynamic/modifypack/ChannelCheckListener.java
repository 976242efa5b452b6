/*
 * Copies a row's radio button check state into both the default and selected flags of the
 * adapter's item at one fixed position; the adapter's getView attaches a new one each time it
 * binds a row.
 */
package Zaldelio.Dynamic.modifypack;

import android.widget.CompoundButton;

class ChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction, so a recycled row needs a new listener for its new position.
     */
    private final int position;
		final OptionalChannelAdapter adapter;

    ChannelCheckListener(OptionalChannelAdapter optionalChannelAdapter, int position) {
		this.adapter =optionalChannelAdapter;
		this.position = position;
    }

	@Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
			adapter.details.get(position).setIsDefault(true);
			adapter.details.get(position).setIsSelected(true);
        } else {
			adapter.details.get(position).setIsDefault(false);
			adapter.details.get(position).setIsSelected(false);
		}
    }
}
