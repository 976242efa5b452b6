/*
 * Runs the Yes choice of SelectedPackageAdapter's delete dialog: it updates the running total,
 * records group 1 offers in the activity's active list, and removes the package from this adapter
 * and its expandable adapter.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;

import android.content.DialogInterface;
import android.view.View;

	class DeleteConfirmListener implements DialogInterface.OnClickListener {
		final SelectedPackageAdapter adapter;

		DeleteConfirmListener(SelectedPackageAdapter adapter, int position, View view) {
			this.adapter = adapter;
			this.position = position;
			this.view = view;
		}
		 private final View view;
	    private final int position;
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();

			int selectedPosition = 0;
			if (adapter.packages != null && adapter.packages.get(position) != null && adapter.packages.size() > 0) {
				// The tag holds the row position set in getView; since selectedPosition is an int,
				// ArrayList.remove below removes by index.
				selectedPosition = (Integer) view.getTag();
				adapter.nextButton.setVisibility(View.VISIBLE);
				int diff = 0;
				if (adapter.packages.get(position).getGroupId() == 1) {
					((BaseNavigationActivity) adapter.activity).activeList.add(Integer
							.toString(adapter.packages.get(position).getOfferId()));

				} else {
					// Only packages outside group 1 change the total, by their price truncated to
					// int, e.g. 149.99 gives 149.
					diff = (int) adapter.packages.get(position).getPrice();
				}
				adapter.modifyPackDetailsFragment.updateTotalAmount(diff, adapter.totalText, adapter.searchBox, adapter.listView,
						adapter.container);

				adapter.adapter.removePackage(adapter.packages.get(selectedPosition));
				adapter.packages.remove(selectedPosition);
				adapter.notifyDataSetChanged();

			}
		}
	}
