/*
 * Confirmed deletion for HdChannelAdapter: it shows the action button, passes the package's price
 * to updateTotalAmount, and removes the row from the adapter before refreshing the list.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;

import android.content.DialogInterface;
import android.view.View;

class SelectedPackDeleteListener implements DialogInterface.OnClickListener {

	final HdChannelAdapter adapter;

	private final View view;

	private final int position;

	SelectedPackDeleteListener(HdChannelAdapter adapter, View view,
			int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, final int id) {

		dialog.cancel();

		adapter.actionButton.setVisibility(View.VISIBLE);
		// The row removed is the one at the position held in the icon's tag, set when the row was
		// last bound.
		int position = (Integer) view.getTag();
		int currentPackagePrice = 0;
		// Group 1 packages record their offer id in the activity's activeList and pass 0; others
		// pass their price cast to int, so 199.99 becomes 199.
		if (adapter.items.get(this.position).getGroupId() == 1) {
			((BaseNavigationActivity) adapter.activity).activeList
					.add(Integer.toString(adapter.items.get(this.position)
							.getOfferId()));
		} else {
			currentPackagePrice = (int) adapter.items.get(this.position)
					.getPrice();
		}
		adapter.store.updateTotalAmount(currentPackagePrice, adapter.titleView, adapter.inputField,
				adapter.listView, adapter.footer);
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
	}

}
