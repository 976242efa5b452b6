package Zaldelio.Dynamic.adapters;

import android.view.View;

/**
 * Handles the click event of a row's delete button.
 */
class SimpleRowDeleteClickListener implements View.OnClickListener {
	/**
	 * Opens the delete prompt for the position bound when the row view was drawn.
	 */
	final SimpleSelectedPackageAdapter adapter;

	/** The position. */
	private final int position;

	SimpleRowDeleteClickListener(SimpleSelectedPackageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The row image is passed on so its position tag can pick the row to remove.
		adapter.confirmDelete(v, position);
	}
}
