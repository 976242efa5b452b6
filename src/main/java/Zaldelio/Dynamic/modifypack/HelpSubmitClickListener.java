/*
 * Validates the feedback form when submit is tapped and shows a message for the first missing
 * input. It then posts the category id and the text through FeedbackSubmitTask.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.view.View;

/**
 * Listener for the feedback submit button click event.
 */
class HelpSubmitClickListener implements View.OnClickListener {

final HelpFragment owner;

HelpSubmitClickListener(HelpFragment owner) {
    this.owner = owner;
}

@Override
public void onClick(View v) {
    //validate inputs
    if (owner.categoryId == 0) {
        owner.navActivity.showMessage("Please select feedback type.");
    } else if (owner.feedbackText.getText().toString().trim().equalsIgnoreCase("")) {
        owner.navActivity.showMessage("Please enter your feedback.");
    } else {
        if (!owner.navActivity.isServerReachable()) {
            owner.navActivity.showMessage(owner.navActivity.getResources().getString(R.string.net_prob_msg));
        } else {

            String feedback = owner.feedbackText.getText().toString().trim();
            if (owner.callRequiredCheckBox.isChecked()) {
                // Example: the text "Slow signal" with the box ticked is sent as "Slow signal,
                // Call back is required."
                feedback += ", " + "Call back is required.";
            }

            // The id is sent as a string, so 3 becomes "3".
            new FeedbackSubmitTask(owner).execute(owner.categoryId + "", feedback);
        }
    }

}
}// end HelpSubmitClickListener
