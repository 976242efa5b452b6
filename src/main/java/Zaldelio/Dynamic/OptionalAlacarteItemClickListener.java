/*
 * Item click handler for the optional alacarte list. It records the tapped position as the
 * selected index and redraws the list so that the adapter can mark it.
 */
package Zaldelio.Dynamic;

import android.view.View;
import android.widget.AdapterView;

class OptionalAlacarteItemClickListener implements AdapterView.OnItemClickListener {
	
	final RechargeOptionalAlacarteActivity activity;

    OptionalAlacarteItemClickListener(RechargeOptionalAlacarteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		// Without this refresh the list would not redraw to match the new selectedIndex.
		activity.adapter.notifyDataSetChanged();
	}
}
