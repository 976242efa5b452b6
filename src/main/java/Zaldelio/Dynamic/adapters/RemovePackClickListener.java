package Zaldelio.Dynamic.adapters;

import android.view.View;

/**
 * Opens SelectedPackAdapter's delete confirmation for the position captured when the row was bound.
 */
class RemovePackClickListener implements View.OnClickListener {

	final SelectedPackAdapter adapter;

	/**
	 * Bound position, passed on with the tapped view, because confirmDelete takes both.
	 */
	private final int position;

	RemovePackClickListener(SelectedPackAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Nothing is removed here. This only hands the view and position on.
		adapter.confirmDelete(view, position);

	}

}
