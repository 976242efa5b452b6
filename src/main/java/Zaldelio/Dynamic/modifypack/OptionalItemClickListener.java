/*
 * Marks the tapped row as the optional screen's single selected index and calls
 * notifyDataSetChanged so the list redraws.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.AdapterView;

class OptionalItemClickListener implements AdapterView.OnItemClickListener {
	final OptionalPackLoadTask task;
	OptionalItemClickListener(OptionalPackLoadTask task) {
		this.task = task;
	}
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		task.fragment.selectedIndex = position;
		task.fragment.adapter.notifyDataSetChanged();
	}
}
