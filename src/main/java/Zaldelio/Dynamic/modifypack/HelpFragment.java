/*
 * Shows the feedback form. It inflates the view once, binds its widgets and starts
 * ComplaintCategoryLoadTask to fill the category spinner, while HelpSubmitClickListener validates
 * the form and starts FeedbackSubmitTask. The tasks and listeners work directly on the
 * package-private fields here (progressBox, categorySpinner, feedbackText, feedbackLayout,
 * callRequiredCheckBox, categoryId), so these fields are the state they share. categoryId is
 * written by CategorySelectedListener and read on submit.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class HelpFragment extends Fragment {


BaseNavigationActivity navActivity;

private Bundle arguments;


private Button submitButton;


LinearLayout progressBox;

/**
 * Spinner for viewing list of categories of complaints
 */
Spinner categorySpinner;

/**
 * Editable text for feedback
 */
EditText feedbackText;

/**
 * layout containing feedback info
 */
LinearLayout feedbackLayout;

/**
 * Checkbox to indicate if customer wants a call back
 */
CheckBox callRequiredCheckBox;

private View rootView;

/**
 * category id of complaint. 0 means not selected
 */
protected int categoryId = 0;

private void bindViews(View rootView) {

    progressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);
    submitButton = (Button) rootView.findViewById(R.id.btnSubmit);
    categorySpinner = (Spinner) rootView.findViewById(R.id.categorySpinner);
    feedbackText = (EditText) rootView.findViewById(R.id.feedbackEditText);
    feedbackLayout = (LinearLayout) rootView.findViewById(R.id.feedBackLayout);
    callRequiredCheckBox = (CheckBox) rootView.findViewById(R.id.chkCallRequired);

    // The progress box starts visible, and the load and submit tasks hide it when they finish.
    progressBox.setVisibility(View.VISIBLE);
    submitButton.setOnClickListener(new HelpSubmitClickListener(this));
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    arguments = getArguments();

    navActivity = (BaseNavigationActivity) getActivity();
    navActivity.hashString("Write To Us");
    navActivity.callGoogleAnalytics("Feedback");
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept, so a later onCreateView returns the same widgets without binding
    // them again.
    if (rootView == null) {
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        bindViews(rootView);
    }

    //Load complaint categories from server, in a background thread.
    if (navActivity.isNetworkAvailable()) {
        // This runs on every onCreateView, not only the first, so the categories are fetched again
        // each time the view is recreated.
        new ComplaintCategoryLoadTask(this).execute();
    } else {
        navActivity.showMessage(navActivity.getResources().getString(R.string.net_prob_msg));
    }

    return rootView;
}

@Override
public void onResume() {
    super.onResume();
    navActivity.hashString("Write To Us");
    navActivity.callGoogleAnalytics("Feedback");

}
}// end HelpFragment
