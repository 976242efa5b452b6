/*
 * Confirmed deletion in PackListAdapter: it shows the action button and updates the running total,
 * then removes the row and refreshes the list.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;

import android.content.DialogInterface;
import android.view.View;

class MergedPackDeleteListener implements DialogInterface.OnClickListener {

	final PackListAdapter adapter;

	private final View view;

	private final int position;

	MergedPackDeleteListener(PackListAdapter adapter, View view, int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, final int id) {

		dialog.cancel();

		adapter.actionButton.setVisibility(View.VISIBLE);
		// The row removed is the one whose position the icon's tag recorded when the row was last
		// bound.
		int position = (Integer) view.getTag();
		// With an empty list nothing is removed, though the button has already been made visible.
		if (adapter.items != null && adapter.items.size() > 0) {
			int currentPackagePrice = 0;
			// Group 1 packages add their offer id to the activity's activeList and pass 0 as the
			// price; other packages pass their price, truncated so 149.9 becomes 149.
			if (adapter.items.get(this.position).getGroupId() == 1)
				((BaseNavigationActivity) adapter.activity).activeList.add(Integer
						.toString(adapter.items.get(this.position).getOfferId()));
			else

				currentPackagePrice = (int) adapter.items.get(this.position)
						.getPrice();

			adapter.store.updateTotalAmount(currentPackagePrice, adapter.titleView,
					adapter.inputField, adapter.listView, adapter.footer);

			adapter.items.remove(position);
			adapter.notifyDataSetChanged();
		}
	}

}
