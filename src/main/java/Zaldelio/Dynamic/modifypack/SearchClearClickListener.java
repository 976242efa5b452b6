/*
 * Clears the search box without submitting, resets the channel adapter's name filter to an empty
 * string when an adapter exists, and collapses all groups.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

	final AddGenreChannelFragment parentFragment;

	SearchClearClickListener(AddGenreChannelFragment addChannelFragment) {
		this.parentFragment = addChannelFragment;
	}

	@Override
	public void onClick(View v) {
		parentFragment.searchView.setQuery("", false);
		if (parentFragment.channelAdapter != null) {
			parentFragment.channelAdapter.filterByName("");
		}
		parentFragment.collapseAllGroups();
	}
}
