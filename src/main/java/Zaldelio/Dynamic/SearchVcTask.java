/*
 * Looks up the child VCs that match a search term for the logged-in VC (AppConstants.loginVcNo) on
 * a worker thread and decides how ForgetPwdActivity continues. No match shows a prompt. A single
 * match fills the user id field and starts FetchVcDetailsTask at once. Several matches go to
 * bulkInsertLcn. onPreExecute shows the loading box and disables the main layout, and
 * showSearchResults restores both at its end on every branch.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConstants;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class SearchVcTask extends AsyncTask<String, Void, ArrayList<ChildVC_ORM>> {
	final ForgetPwdActivity activity;
	/**
	 * This reference is checked before the results are used, so nothing happens when the activity
	 * has been released or is finishing.
	 */
	private final WeakReference<ForgetPwdActivity> activityRef;
	private boolean hasError;
	private String errorMessage;
	private LinearLayout loadingBox;
	private RelativeLayout mainLayout;
	ArrayList<ChildVC_ORM> results;

	public SearchVcTask(ForgetPwdActivity activity, ForgetPwdActivity context) {
		this.activity = activity;
		this.activityRef = new WeakReference<ForgetPwdActivity>(context);
	}

	protected ArrayList<ChildVC_ORM> searchVc(String... params) {
		ZaldelioAccountService dishAccService = new ZaldelioAccountService();

		try {
			results = dishAccService.getChildVcList(params[0], AppConstants.loginVcNo);
		} catch (Exception e) {
			hasError = true;
			errorMessage = e.getMessage();
		}
		return results;
	}

	protected void showSearchResults(ArrayList<ChildVC_ORM> results) {
		if (hasError) {
			this.activity.showMessage(errorMessage);
		} else {
			if (activityRef.get() != null) {
				if (!activityRef.get().isFinishing()) {
					if (results.size() == 0) {
						this.activity.showMessage("Please enter proper VC No. or Mobile no.");
					} else if (results.size() == 1) {
						this.activity.userIdInput.setText(results.get(0).getChildVCNO());
						new FetchVcDetailsTask(this.activity).execute(results.get(0).getChildVCNO()
								.trim());
					} else {
						this.activity.bulkInsertLcn(results);
					}
				}
			}
		}
		this.activity.setViewsEnabled(mainLayout, true);
		loadingBox.setVisibility(View.GONE);
	}

	@Override
	protected ArrayList<ChildVC_ORM> doInBackground(String... params) {
		return searchVc(params);
	}

	@Override
	protected void onPostExecute(ArrayList<ChildVC_ORM> results) {
		showSearchResults(results);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingBox = (LinearLayout) this.activity.findViewById(R.id.loadProgressBarBox);
		this.mainLayout = (RelativeLayout) this.activity.findViewById(R.id.mainLayout);
		loadingBox.setVisibility(View.VISIBLE);
		this.activity.setViewsEnabled(this.mainLayout, false);
	}
}
