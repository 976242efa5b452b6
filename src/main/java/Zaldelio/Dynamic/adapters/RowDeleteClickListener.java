/*
 * Forwards a delete-icon click to SelectedPackageAdapter.confirmDelete with the clicked view and
 * the row position fixed at bind time.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;

class RowDeleteClickListener implements View.OnClickListener {
	final SelectedPackageAdapter adapter;

	private final int position;

	RowDeleteClickListener(SelectedPackageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.confirmDelete(v, position);

	}
}
