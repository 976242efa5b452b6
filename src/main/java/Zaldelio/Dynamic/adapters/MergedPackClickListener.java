/*
 * Delete icon handler for PackListAdapter rows: it opens the adapter's confirmation dialog for the
 * stored row position.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;

class MergedPackClickListener implements View.OnClickListener {

	final PackListAdapter adapter;

	private final int position;

	MergedPackClickListener(PackListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.confirmDelete(view, position);

	}

}
