/*
 * Tapping a pack row stores its position as the fragment's selectedIndex, then notifies the offer
 * adapter's observers so the rows are redrawn.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.AdapterView;

class HighlightPackItemClickListener implements AdapterView.OnItemClickListener 
{
	final LoadOptionalAlacartePacksTask task;
	
	HighlightPackItemClickListener(LoadOptionalAlacartePacksTask task)
	{
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		task.fragment.selectedIndex = position;
		task.fragment.offerAdapter.notifyDataSetChanged();
	}

}
