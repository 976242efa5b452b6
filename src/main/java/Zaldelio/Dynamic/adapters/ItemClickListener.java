package Zaldelio.Dynamic.adapters;

import android.view.View;

/**
 * Row click handler that asks the SelectedPackAdapter to confirm deleting the row at the stored
 * position.
 */
class ItemClickListener implements View.OnClickListener {

	private final int position;

	final SelectedPackAdapter adapter;

	ItemClickListener(SelectedPackAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		adapter.confirmDelete(view, position);
	}

}
