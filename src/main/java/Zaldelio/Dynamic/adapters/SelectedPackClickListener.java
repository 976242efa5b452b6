package Zaldelio.Dynamic.adapters;

import android.view.View;

/**
 * Delete icon handler for HdChannelAdapter rows that opens its confirmation dialog with the row's
 * stored position.
 */
class SelectedPackClickListener implements View.OnClickListener {

	final HdChannelAdapter adapter;

	private final int position;

	SelectedPackClickListener(HdChannelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.confirmDelete(view, position);

	}

}
