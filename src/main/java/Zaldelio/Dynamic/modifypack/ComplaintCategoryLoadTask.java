package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.ComplaintCategory;
import Zaldelio.Dynamic.utilies.HintSpinnerAdapter;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * An AsyncTask which does load the categories of feedback and shows categories in the spinner
 */
class ComplaintCategoryLoadTask extends android.os.AsyncTask<Void, Integer, ArrayList<ComplaintCategory>> {

/**
 * Owning fragment; its categoryId is set through CategorySelectedListener once categories load.
 */
final HelpFragment owner;

private String errorMessage;

private boolean hasError;

ComplaintCategoryLoadTask(HelpFragment owner) {
    this.owner = owner;
}

/**
 * Executes the task, calls the API and returns the data to calling method
 *
 * @param params params
 *
 * @return categories
 */
protected ArrayList<ComplaintCategory> loadCategories(Void... params) {

    // Starts empty so a failed or unreachable call still returns a non-null list.
    ArrayList<ComplaintCategory> categories = new ArrayList<ComplaintCategory>();

    ZaldelioAccountService service = new ZaldelioAccountService();

    if (!owner.navActivity.isServerReachable()) {
        errorMessage = owner.navActivity.getResources().getString(R.string.net_prob_msg);
        hasError = true;
    } else try {
        categories = service.getFeedbackCategories();
    } catch (ServiceException e) {
        hasError = true;
        errorMessage = e.getMessage();
    }
    return categories;
}

/**
 * Called when categories are loaded. The categories list is shown in a spinner.
 *
 * @param categories List of feedback categories returned from server
 */
protected void showCategories(ArrayList<ComplaintCategory> categories) {
    //ignore result if fragment isn't added to activity
    if (!owner.isAdded())
        return;

    //show the layout to user
    owner.navActivity.setViewsEnabled(owner.feedbackLayout, true);

    // On error no adapter is set, so the spinner stays empty and categoryId stays 0, blocking
    // submission.
    if (hasError) {
        owner.navActivity.showFailureAlert(errorMessage);
    }

    else if (categories != null){
        //show the categories in spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(owner.navActivity,
                R.layout.simple_spinner_item_bold, categories);
        spinnerArrayAdapter
                .setDropDownViewResource(R.layout.simple_spinner_item_bold);
        owner.categorySpinner.setPrompt("Select feedback type");
        // Wraps the adapter with a hint row at position 0, which shifts every real category down
        // by one.
        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(
                spinnerArrayAdapter, R.layout.nothingselected_feedback,
                owner.navActivity);
        owner.categorySpinner.setAdapter(hintSpinnerAdapter);
        // The listener gets the same list as the adapter, so its index minus one matches this
        // list.
        owner.categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this, categories));
    }

    //hide the progress bar
    Animation slowFadeOutAnimation = AnimationUtils.loadAnimation(owner.navActivity, R.anim.fadeout);
    // Visibility is set to GONE straight after starting the fade, so the box is hidden at once.
    owner.progressBox.startAnimation(slowFadeOutAnimation);
    owner.progressBox.setVisibility(View.GONE);

    //show the feedback layout
    Animation slowFadeInAnimation = AnimationUtils.loadAnimation(owner.navActivity, R.anim.fadein);
    owner.feedbackLayout.startAnimation(slowFadeInAnimation);

}

@Override
protected ArrayList<ComplaintCategory> doInBackground(Void... params) {
    return loadCategories(params);
}

@Override
protected void onPostExecute(ArrayList<ComplaintCategory> complaintCategories) {
    showCategories(complaintCategories);
}

@Override
protected void onPreExecute() {
    //hide everything except progress bar
    owner.navActivity.setViewsEnabled(owner.feedbackLayout, false);
}
}// end ComplaintCategoryLoadTask
