/*
 * Maps the feedback-type spinner selection onto FeedbackActivity.status, the category id that
 * FeedbackSubmitListener later checks against zero.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ComplaintCategory;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ComplaintCategoryListener implements AdapterView.OnItemSelectedListener {
	final LoadComplaintCategoriesTask task;
	private final ArrayList categories;

	ComplaintCategoryListener(LoadComplaintCategoriesTask loadComplaintCategoriesTask,
			ArrayList result) {
		this.task = loadComplaintCategoriesTask;
		this.categories = result;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.d("Selected index", "" + position);
		// Spinner row 0 means no category, so list indices run one behind spinner positions:
		// position 3 reads categories.get(2) and stores its id, while row 0 resets status to 0.
		if (position != 0) {
			this.task.activity.status = ((ComplaintCategory) categories.get(position - 1)).getId();
			Log.d("categoryId", "categoryId=" + this.task.activity.status);
		} else {
			this.task.activity.status = 0;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
