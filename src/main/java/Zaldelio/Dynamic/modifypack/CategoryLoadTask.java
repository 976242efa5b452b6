/*
 * Loads the feedback categories off the UI thread and fills the category spinner with them.
 * onPreExecute disables the feedback form, doInBackground hands off to loadCategories for the
 * reachability check and service call, and onPostExecute passes the result to onCategoriesLoaded.
 * Errors travel from the background step to the UI step through hasError and errorMessage. On
 * success the spinner gets a hint adapter and a CategorySelectionListener, which writes the chosen
 * id back to the owning ContactUsFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.ComplaintCategory;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.HintSpinnerAdapter;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Fetches a list of categories to show in the Category drop down.
 * */
class CategoryLoadTask extends AsyncTask<Void, Void, ArrayList<ComplaintCategory>> {
	/**
	 * Set only in loadCategories; onCategoriesLoaded reads it to choose between the failure alert
	 * and filling the spinner.
	 */
	private boolean hasError = false;
	private String errorMessage;

	final ContactUsFragment owner;

	CategoryLoadTask(ContactUsFragment owner) {
		this.owner = owner;
	}

	/**
	 * Runs on the background thread. It starts from an empty list, so an unreachable server or a
	 * ServiceException still returns a non-null, empty list, with the reason left in errorMessage.
	 */
	protected ArrayList<ComplaintCategory> loadCategories(Void... args) {
		ArrayList<ComplaintCategory> categories = new ArrayList<ComplaintCategory>();
		ZaldelioAccountService accountService;
		accountService = new ZaldelioAccountService();
		if (!owner.activity.isServerReachable()) {
			errorMessage = owner.activity.getResources().getString(
					R.string.net_prob_msg);
			hasError = true;
		} else {
			try {
				categories = accountService.getFeedbackCategories();
			} catch (ServiceException e) {
				hasError = true;
				errorMessage = e.getMessage();
			}
		}

		return categories;
	}

	protected void onCategoriesLoaded(ArrayList<ComplaintCategory> complaintCategoryList) {
		if (owner.isAdded()) {
			// The form is re-enabled before the error check, so it is usable again after a failure
			// too.
			owner.activity.setViewsEnabled(owner.feedbackLayout, true);
			if (hasError) {
				owner.activity.showFailureAlert(errorMessage);
			} else {
				// An empty list with no error leaves the spinner without an adapter or listener,
				// but the loading box is still hidden below.
				if (complaintCategoryList != null
						&& complaintCategoryList.size() > 0) {
					
					ArrayAdapter<ComplaintCategory> categoryadapter = new ArrayAdapter<ComplaintCategory>(
							owner.activity,
							R.layout.simple_spinner_item_bold,
							complaintCategoryList);

					categoryadapter
							.setDropDownViewResource(R.layout.simple_spinner_item_bold);
					owner.categorySpinner.setPrompt("Select feedback type");

					HintSpinnerAdapter hintSpinnerAdapter;
					try {
						hintSpinnerAdapter = new HintSpinnerAdapter(categoryadapter,
								R.layout.nothingselected_feedback, owner.activity);
							owner.categorySpinner.setAdapter(hintSpinnerAdapter);
						
					} catch (Exception e) {
					}
					// The listener keeps the same list that backs the adapter, so spinner
					// positions map onto it once the hint row is skipped.
					owner.categorySpinner
							.setOnItemSelectedListener(new CategorySelectionListener(
									this, complaintCategoryList));

				}
			}

			// Hide the loading bar and fade in the feedback form
			Animation animation1 = AnimationUtils.loadAnimation(
					owner.activity, R.anim.fadeout);
			owner.loadProgressBox.startAnimation(animation1);
			owner.loadProgressBox.setVisibility(View.GONE);

			Animation animation = AnimationUtils.loadAnimation(owner.activity,
					R.anim.fadein);
			owner.feedbackLayout.startAnimation(animation);
		}
	}

	@Override
	protected ArrayList<ComplaintCategory> doInBackground(Void... arg0) {
		return loadCategories(arg0);
	}

	@Override
	protected void onPostExecute(ArrayList<ComplaintCategory> categories) {
		onCategoriesLoaded(categories);
	}

	@Override
	protected void onPreExecute() {
		owner.activity.setViewsEnabled(owner.feedbackLayout, false);
	}
}
