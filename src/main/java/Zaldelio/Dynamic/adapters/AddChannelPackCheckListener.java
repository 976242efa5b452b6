/*
 * Binds one pack's group and child position to its check box. A click passes the new state to
 * AddChannelActivity and stores it on the pack, which getChildView reads back on redraw.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.AddChannelActivity;
import Zaldelio.Dynamic.model.AlacartePack;

import android.view.View;
import android.widget.CheckBox;

class AddChannelPackCheckListener implements View.OnClickListener {

	final AddChannelAlacarteAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	AddChannelPackCheckListener(AddChannelAlacarteAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		// By the time onClick runs, the check box has already toggled, so isChecked is the new
		// state.
		CheckBox packCheckBox = (CheckBox) v;
		((AddChannelActivity) adapter.context).setPackSelected(groupPosition, childPosition, packCheckBox.isChecked());
		AlacartePack alacartePack = adapter.categories.get(groupPosition).getPacks().get(childPosition);
		alacartePack.setSelected(packCheckBox.isChecked());
	}
}
