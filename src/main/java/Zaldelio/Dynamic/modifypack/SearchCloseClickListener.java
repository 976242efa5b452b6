/*
 * Clears the channel search when its close icon is tapped: empties the query without submitting,
 * removes the adapter's name filter, then collapses every group.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
	final AddChannelFragment addChannelFragment;

	SearchCloseClickListener (
			AddChannelFragment addChannelFragment) {
		this.addChannelFragment = addChannelFragment;
	}

	@Override
	public void onClick(View v) {
		addChannelFragment.searchView.setQuery("", false);

		if (addChannelFragment.adapter != null) {
			addChannelFragment.adapter.filterByName("");
		}

		addChannelFragment.collapseAllGroups();

	}
}
