/*
 * When Continue is tapped, copies the pack adapter's selection summary from EntAddOnFragment's
 * adapter into the fragment's fields.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class EntAddOnContinueClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	EntAddOnContinueClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View arg0) {
		// A tap before the packs load (no network) finds no adapter and does nothing.
		if (task.adapter == null) {
			return;
		}
		// getSelectedSummary yields two strings: index 0, the selected pack list, goes to
		// entAlacartePackList, and index 1, a count, is parsed into countEntPack, so a non-numeric
		// count throws NumberFormatException.
		String[] selectedList = task.adapter.getSelectedSummary();
		task.countEntPack = Integer.parseInt(selectedList[1]);
		task.entAlacartePackList = selectedList[0];
		int currentTotalAmnt;
		if (task.adapter != null) {
			currentTotalAmnt = task.totalAmount
					+ task.adapter.sumSelectedAmount();
		} else
			currentTotalAmnt = task.totalAmount;

	}

}
