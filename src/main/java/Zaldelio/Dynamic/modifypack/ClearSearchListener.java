/*
 * Replaces the action of the SearchView's close button. It empties the query without submitting
 * it, clears the adapter filter when an adapter exists, and collapses every channel group.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final FreeMeraApnaFragment fragment;

    ClearSearchListener(FreeMeraApnaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchView.setQuery("", false);
        if (fragment.channelAdapter != null) {
            fragment.channelAdapter.filterList("");
        }
        // This is to collapse all groups
        fragment.collapseAllGroups();
    }
}
