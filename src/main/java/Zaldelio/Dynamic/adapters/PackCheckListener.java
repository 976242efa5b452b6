/*
 * Updates selection state when a pack checkbox in AlacarteExpandableAdapter is clicked. A checked
 * box adds the row's tag pair to AlacarteFragment.selectedPairs, sets the pack's selected flag and
 * limit 1, appends the pack to the shared selectedPacks and sets the checkout drawable on the
 * owner's view. An unchecked box removes the pair, resets the flag and limit, and drops every
 * selectedPacks entry with the pack's type.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.modifypack.AlacarteFragment;

import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

class PackCheckListener implements android.view.View.OnClickListener {

    private final int groupPosition;
    private final int childPosition;
	final AlacarteExpandableAdapter owner;

	PackCheckListener(final AlacarteExpandableAdapter adapter, final int groupPosition, final int childPosition) {
		this.owner = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
	}

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
		// The tag is the Pair stored by getChildView; Pair equality compares both members, so
		// removal matches an equal pair.
		Pair<Long, Long> packPair = (Pair<Long, Long>) v.getTag();

        // The checkbox has already toggled when onClick runs, so isChecked() is the new state.
        if (cb.isChecked()) {
			AlacarteFragment.selectedPairs.add(packPair);
			owner.childrenMap.get(owner.groups.get(groupPosition)).get(childPosition)
                    .setSelected(true);
			owner.childrenMap.get(owner.groups.get(groupPosition)).get(childPosition)
                    .setLimit(1);
			AlacarteExpandableAdapter.selectedPacks.add(owner.childrenMap.get(
					owner.groups.get(groupPosition)).get(childPosition));
			owner.view.setBackgroundResource(0);
			owner.view.setBackgroundResource(R.drawable.checkout_ic);

		} else {

			AlacarteFragment.selectedPairs.remove(packPair);
			owner.childrenMap.get(owner.groups.get(groupPosition)).get(childPosition)
                    .setSelected(false);
			owner.childrenMap.get(owner.groups.get(groupPosition)).get(childPosition)
                    .setLimit(0);

			// Index-based removal steps the index back after each removal so the element that
			// follows is still checked.
			for (int i = 0; i < AlacarteExpandableAdapter.selectedPacks
                    .size(); i++) {
				if (AlacarteExpandableAdapter.selectedPacks.get(i).getType() == owner.childrenMap
						.get(owner.groups.get(groupPosition)).get(childPosition)
						.getType()) {
					AlacarteExpandableAdapter.selectedPacks.remove(i--);
				}
			}

		}

	}

}
