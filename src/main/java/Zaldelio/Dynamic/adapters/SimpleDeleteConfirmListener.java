/*
 * Runs the Yes choice of SimpleSelectedPackageAdapter's delete dialog: it updates the running
 * total, adds group 1 offers to the activity's active list and removes the row from packages.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;

import android.content.DialogInterface;
import android.view.View;

	/**
	 * Listener for the positive button of the delete confirmation dialog.
	 */
	class SimpleDeleteConfirmListener implements DialogInterface.OnClickListener {
		final SimpleSelectedPackageAdapter adapter;

		SimpleDeleteConfirmListener(SimpleSelectedPackageAdapter adapter, View view, int position) {
			this.adapter = adapter;
			this.view = view;
			this.position = position;
		}
		 private final View view;
	    private final int position;
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();

			// Unlike DeleteConfirmListener there is no null or empty check, so packages must hold
			// the tagged position.
			int selectedPosition = (Integer) view.getTag();

			adapter.nextButton.setVisibility(View.VISIBLE);
			int diff = 0;
			if (adapter.packages.get(position).getGroupId() == 1) {
				((BaseNavigationActivity) adapter.activity).activeList.add(Integer
						.toString(adapter.packages.get(position).getOfferId()));

			} else {
				// Packages outside group 1 pass their price truncated to int, e.g. 99.9 becomes
				// 99.
				diff = (int) adapter.packages.get(position).getPrice();
			}
			adapter.modifyPackDetailsFragment.updateTotalAmount(diff, adapter.totalText, adapter.searchBox,
					adapter.listView, adapter.container);

			adapter.packages.remove(selectedPosition);
			adapter.notifyDataSetChanged();
		}
	}
