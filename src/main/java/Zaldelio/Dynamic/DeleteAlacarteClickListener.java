/*
 * Reads the selected add-on packs from the activity's package adapter and starts
 * DeleteAlacarteTask only when at least one pack is selected.
 */
package Zaldelio.Dynamic;

import android.view.View;

class DeleteAlacarteClickListener implements View.OnClickListener {
	final DeleteAlacarteActivity activity;

	DeleteAlacarteClickListener(DeleteAlacarteActivity deleteAlacarteActivity) {
		this.activity = deleteAlacarteActivity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.packageAdapter == null) {
			return;
		}
		// The summary array carries the payload that DeleteAlacarteTask sends at index 0 and the
		// selection count, as a decimal string, at index 1.
		String[] dataToSend = this.activity.packageAdapter.getSelectedSummary();
		this.activity.statusMessage = dataToSend[0];
		this.activity.selectionCount = Integer.parseInt(dataToSend[1]);
		if (this.activity.selectionCount == 0) {
			this.activity.showMessage("Please select any ala carte.");
		} else {
			new DeleteAlacarteTask(this.activity).execute();
		}

	}
}
