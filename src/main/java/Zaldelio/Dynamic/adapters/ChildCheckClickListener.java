/*
 * Handles taps on a child checkbox in an offer package expandable list and updates shared
 * selection state to match. Ticking adds the checkbox's Long pair to AddChannelFragment's static
 * list, marks the package as default, records it in the static selectedPackages and the adapter's
 * selectedIds, and restyles the adapter's view. Unticking removes the pair and clears the default
 * flag. The package is found through the group name at the stored group position, then the stored
 * child position.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.modifypack.AddChannelFragment;

import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

class ChildCheckClickListener implements View.OnClickListener {

	private final int groupPosition;
	private final int childPosition;

	final OfferPackageExpandableAdapter adapter;

	ChildCheckClickListener(OfferPackageExpandableAdapter adapter, int groupPosition, int childPosition) {

		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;

	}

	@Override
	public void onClick(View view) {
		CheckBox checkBox = ((CheckBox) view);

		// The checkbox tag must be set to a Pair of Longs when the row is built, or this cast
		// fails at runtime.
		@SuppressWarnings("unchecked")
		Pair<Long, Long> pair = (Pair<Long, Long>) view.getTag();

		// CheckBox has already toggled when onClick runs, so true means the user has just ticked
		// it.
		if (checkBox.isChecked()) {
			AddChannelFragment.selectedChannelPairs.add(pair);
			adapter.childrenByGroup.get(adapter.groupNames.get(groupPosition)).get(childPosition).setIsDefault(true);

			OfferPackageExpandableAdapter.selectedPackages.add(adapter.childrenByGroup.get(adapter.groupNames.get(groupPosition)).get(childPosition));
			adapter.selectedIds.add(adapter.childrenByGroup.get(adapter.groupNames.get(groupPosition)).get(childPosition).getOfferId());

			adapter.view.setBackgroundResource(0);
			adapter.view.setBackgroundResource(R.drawable.checkout_ic);
		} else {
			AddChannelFragment.selectedChannelPairs.remove(pair);
			adapter.childrenByGroup.get(adapter.groupNames.get(groupPosition)).get(childPosition).setIsDefault(false);
			// Removes every entry with this offer id, not only the first; i-- keeps the index on
			// the element that slides into the freed slot, so ids [5,5,7] lose both 5s.
			for (int i = 0; i < OfferPackageExpandableAdapter.selectedPackages.size(); i++) {
				if (OfferPackageExpandableAdapter.selectedPackages.get(i).getOfferId() == adapter.childrenByGroup
						.get(adapter.groupNames.get(groupPosition)).get(childPosition).getOfferId()) {
					OfferPackageExpandableAdapter.selectedPackages.remove(i--);
				}
			}

		}

		// The button shows Next while at least one pair is selected and Skip when none are.
		if (AddChannelFragment.selectedChannelPairs != null && AddChannelFragment.selectedChannelPairs.size() > 0) {
			adapter.button.setText("Next");
		} else {
			adapter.button.setText("Skip");
		}

	}

}
