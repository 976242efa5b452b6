/*
 * Item click listener tied to an AlacarteDetailsFragment whose handler does nothing, so taps on
 * list rows trigger no action.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final AlacarteDetailsFragment owner;

	NoOpItemClickListener(AlacarteDetailsFragment alacarteDetailsFragment) {
		owner = alacarteDetailsFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
