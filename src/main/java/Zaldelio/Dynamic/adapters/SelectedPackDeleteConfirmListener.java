/*
 * Runs on the confirm button of the pack delete dialog. It closes the dialog and shows the
 * adapter's button. If packs is not empty, it adjusts the total through selectionState, removes
 * the pack from the inner adapter and from packs, and refreshes the list.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;

import android.content.DialogInterface;
import android.view.View;

class SelectedPackDeleteConfirmListener implements DialogInterface.OnClickListener {

	final SelectedPackAdapter adapter;

	private final View view;
	private final int position;

	SelectedPackDeleteConfirmListener(SelectedPackAdapter adapter, View view,
			int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, final int id) {

		dialog.cancel();
		System.out.println("Amount is:  " + adapter.selectionCount);

		adapter.button.setVisibility(View.VISIBLE);
		// This tag value picks the pack to remove, while the price steps below use the field
		// this.position.
		int position = (Integer) view.getTag();
		if (adapter.packs != null && adapter.packs.size() > 0) {
			int currentPackagePrice = 0;
			// A pack with quantity 1 puts its type back on the activity's activeList and passes a
			// price of 0. Any other pack passes its discount cut to an int, so 49.9 gives 49.
			if (adapter.packs.get(this.position).getQuantity() == 1) {
				((BaseNavigationActivity) adapter.activity).activeList
						.add(Integer.toString(adapter.packs.get(this.position)
								.getType()));
			} else {
				currentPackagePrice = (int) adapter.packs.get(this.position)
						.getDiscount();
			}

			adapter.selectionState.updateTotalAmount(currentPackagePrice, adapter.titleView, adapter.editText, adapter.listView, adapter.layout);

			// This must run before packs.remove, because it reads the pack at that position.
			adapter.adapter.removePack(adapter.packs.get(position));
			adapter.packs.remove(position);
			adapter.notifyDataSetChanged();
		}
	}

}
