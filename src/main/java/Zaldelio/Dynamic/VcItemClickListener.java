/*
 * Handles a pick from a list of child VC results: it dismisses the dialog, puts the chosen VC
 * number in the user id field and starts FetchVcDetailsTask with that number, trimmed.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class VcItemClickListener implements AdapterView.OnItemClickListener {
	final ForgetPwdActivity activity;
	private final Dialog dialog;
	private final ArrayList items;

	VcItemClickListener(ForgetPwdActivity forgetPwdActivity, Dialog cutomDialog,
			ArrayList searchResult) {
		this.activity = forgetPwdActivity;
		this.dialog = cutomDialog;
		this.items = searchResult;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.dialog.dismiss();
		// The position indexes items directly, so the list must be in the same order as the rows
		// the user sees.
		this.activity.userIdInput.setText(((ChildVC_ORM) items.get(position)).getChildVCNO());
		new FetchVcDetailsTask(this.activity).execute(((ChildVC_ORM) items.get(position))
				.getChildVCNO().trim());
	}
}
