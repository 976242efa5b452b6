/*
 * Keeps the offer selection in step with one child checkbox of the expandable offer list; the
 * group and child positions are fixed when the listener is made. A click adds or removes the
 * checkbox's tagged pair in AddGenreChannelFragment.selectedChannelPairs and sets the child
 * offer's default flag to match. When checked, it also adds the offer to the adapter's
 * selectedPackages and its id to selectedIds; when unchecked, it removes the offer from
 * selectedPackages. It then labels the adapter's next button "Next" or "Skip".
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.modifypack.AddGenreChannelFragment;

import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

class OfferChildCheckClickListener implements View.OnClickListener {
		 final OfferExpandableAdapter adapter;

        private final int groupPosition;
        private final int childPosition;
        
        OfferChildCheckClickListener(OfferExpandableAdapter adapter, int groupPosition, int childPosition) {
        	this.adapter = adapter;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            // The tag must be a Long pair, or this cast throws.
            Pair<Long,Long> tag = (Pair<Long,Long>) v.getTag();
            

            // By the time onClick runs, the click has already toggled the box, so this reads the
            // new state.
            if (checkBox.isChecked()) {
            	AddGenreChannelFragment.selectedChannelPairs.add(tag);
            		adapter.childrenMap.get(adapter.groupTitles.get(groupPosition))
                .get(childPosition)
                .setIsDefault(true);
            		
            		adapter.selectedPackages.add(adapter.childrenMap.get(adapter.groupTitles.get(groupPosition))
                    .get(childPosition));
            		adapter.selectedIds.add(adapter.childrenMap.get(adapter.groupTitles.get(groupPosition))
                    .get(childPosition).getOfferId());
            		
            } else {
            	AddGenreChannelFragment.selectedChannelPairs.remove(tag);
            	adapter.childrenMap.get(adapter.groupTitles.get(groupPosition))
                        .get(childPosition)
                        .setIsDefault(false);
            	// Removes every entry with this offer id, not just the first. The index--
            	// re-checks the slot that the next element slides into; for ids [5,5,7] with 5
            	// unchecked, both 5s go and [7] stays.
            	for(int index=0 ; index < adapter.selectedPackages.size();index++){
            		if(adapter.selectedPackages.get(index).getOfferId()==adapter.childrenMap.get(adapter.groupTitles.get(groupPosition))
                            .get(childPosition).getOfferId()){
                          adapter.selectedPackages.remove(index--);
                    }
                }
            }
            
            // "Next" shows while at least one pair is selected, "Skip" when none is.
            if (AddGenreChannelFragment.selectedChannelPairs != null
					&& AddGenreChannelFragment.selectedChannelPairs
							.size() > 0) {
				adapter.nextButton.setText("Next");
			} else {
				adapter.nextButton.setText("Skip");

			}
        }
	}
