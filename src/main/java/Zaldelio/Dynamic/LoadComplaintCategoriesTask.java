/*
 * Loads the feedback categories on a worker thread and wires them into FeedbackActivity's category
 * spinner. loadCategories runs in doInBackground and records any failure in hasError and
 * errorMessage. populateCategories runs on the UI thread: it fills the spinner through a
 * HintSpinnerAdapter and attaches a ComplaintCategoryListener holding the same list, so the
 * listener looks up entries in the list the adapter shows. The progress box fades out and the
 * feedback layout fades in whether or not loading succeeded.
 */
package Zaldelio.Dynamic;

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

class LoadComplaintCategoriesTask extends AsyncTask<Void, Void, ArrayList<ComplaintCategory>> {
	final FeedbackActivity activity;
	private boolean hasError = false;
	private String errorMessage;

	LoadComplaintCategoriesTask(FeedbackActivity feedbackActivity) {
		this.activity = feedbackActivity;
	}

	protected ArrayList<ComplaintCategory> loadCategories(Void... params) {
		// The list starts empty, so the caller gets a non-null result when the server is
		// unreachable or the request throws.
		ArrayList<ComplaintCategory> categories = new ArrayList<ComplaintCategory>();
		ZaldelioAccountService service = new ZaldelioAccountService();
		if (!this.activity.isServerReachable()) {
			errorMessage = this.activity.getResources().getString(R.string.net_prob_msg);
			hasError = true;
		} else {
			try {
				categories = service.getFeedbackCategories();
			} catch (ServiceException se) {
				hasError = true;
				errorMessage = se.getMessage();
			}
		}
		return categories;
	}

	protected void populateCategories(ArrayList<ComplaintCategory> result) {
		if (hasError) {
			// The error text is shown through showSuccessMessage, and the spinner is left without
			// an adapter.
			this.activity.showSuccessMessage(errorMessage);
		} else {
			if (result != null) {
				ArrayAdapter<ComplaintCategory> adapter = new ArrayAdapter<ComplaintCategory>(
						this.activity, R.layout.simple_spinner_item_bold, result);
				adapter.setDropDownViewResource(R.layout.simple_spinner_item_bold);
				this.activity.categorySpinner.setPrompt("Select feedback type");
				// The plain adapter is wrapped with a separate nothingselected layout, and
				// ComplaintCategoryListener treats spinner row 0 as no selection, shifting the
				// other rows down by one.
				this.activity.categorySpinner.setAdapter(new HintSpinnerAdapter(adapter,
						R.layout.nothingselected, this.activity));
				this.activity.categorySpinner.setOnItemSelectedListener(new ComplaintCategoryListener(
						this, result));
			}
		}
		Animation fadeOut = AnimationUtils.loadAnimation(this.activity, R.anim.fadeout);
		this.activity.loadProgressBox.startAnimation(fadeOut);
		this.activity.loadProgressBox.setVisibility(View.GONE);
		Animation fadeIn = AnimationUtils.loadAnimation(this.activity, R.anim.fadein);
		this.activity.feedbackLayout.startAnimation(fadeIn);
	}

	@Override
	protected ArrayList<ComplaintCategory> doInBackground(Void... params) {
		return loadCategories(params);
	}

	@Override
	protected void onPostExecute(ArrayList<ComplaintCategory> result) {
		populateCategories(result);
	}
}
