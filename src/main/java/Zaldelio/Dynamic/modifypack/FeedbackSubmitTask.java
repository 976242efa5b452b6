package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

/**
 * An AsyncTask which does post a feedback to server and shows alert
 * to user about its status
 */
class FeedbackSubmitTask extends AsyncTask<String, Integer, Integer> {

final HelpFragment owner;

private String errorMessage;

private boolean hasError;

FeedbackSubmitTask(HelpFragment owner) {
    this.owner = owner;
}

/**
 * Executes the task, calls the API to submit data and returns response to calling method
 *
 * @param args string array containing feedback category id and text
 *
 * @return result returned by the service
 */
protected Integer sendFeedback(String... args) {
    // Stays 0 when postFeedback throws.
    int response = 0;
    ZaldelioAccountService service = new ZaldelioAccountService();
    try {
        response = service.postFeedback(args[0], args[1]);
    } catch (ServiceException e) {
        hasError = true;
        errorMessage = e.getMessage();
    }
    return response;
}

/**
 * The response value is not read here; only hasError decides which alert is shown.
 */
protected void showResult(Integer response) {
    //ignore result if fragment isn't added to activity
    if (!owner.isAdded())
        return;

    //show error
    if (hasError)
        owner.navActivity.showFailureAlert(errorMessage);
        //show success message
    else {
        // Success also goes through showFailureAlert, with a thank-you text.
        owner.navActivity.showFailureAlert("Thank you for your valuable feedback. We hope to serve you better.");
    }
    //hide progress bar
    owner.progressBox.setVisibility(View.GONE);
}

@Override
protected Integer doInBackground(String... args) {
    return sendFeedback(args);
}

@Override
protected void onPostExecute(Integer response) {
    showResult(response);
}

@Override
protected void onPreExecute() {
    //show progress bar
    owner.progressBox.setVisibility(View.VISIBLE);
}
}// end FeedbackSubmitTask
