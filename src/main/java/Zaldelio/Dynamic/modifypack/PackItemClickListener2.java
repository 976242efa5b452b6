package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.AdapterView;

/**
 * Moves the highlight to the tapped row and redraws the grid.
 */
class PackItemClickListener2 implements AdapterView.OnItemClickListener 
{
	final LoadPacksTask2 task;
	
	PackItemClickListener2(LoadPacksTask2 task)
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
