/*
 * Toggles a pack's selection when its row layout is clicked. The checkbox is found among the
 * clicked view's siblings and flipped. Its new state is then passed to the activity and to the
 * pack model at the stored group and child positions. The adapter's context must be an
 * AddChannelActivity, since it is cast to one.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.AddChannelActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.AlacartePack;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

class PackLayoutClickListener implements View.OnClickListener {

	final AddChannelAlacarteAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	PackLayoutClickListener(AddChannelAlacarteAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) v.getParent();
		CheckBox packCheckBox = (CheckBox) parent.findViewById(R.id.packCheckBox);
		// The toggle comes first, so both updates below receive the new state.
		packCheckBox.setChecked(!packCheckBox.isChecked());

		((AddChannelActivity) adapter.context).setPackSelected(groupPosition, childPosition, packCheckBox.isChecked());

		AlacartePack alacartePack = adapter.categories.get(groupPosition).getPacks().get(childPosition);
		alacartePack.setSelected(packCheckBox.isChecked());
	}
}
