/*
 * Click listener for the add-on tab of EntAddOnFragment. It builds an AddAlacarteFragment and
 * hands it to validateAndOpen, so the EP pack limit is checked before the screen opens.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AddAlacarteClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	AddAlacarteClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View view) {
		AddAlacarteFragment nextFrag = new AddAlacarteFragment();
		task.validateAndOpen(nextFrag, "Add A-La-Carte");
	}
}
