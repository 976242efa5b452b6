/*
 * Posts feedback for ContactUsFragment on a background thread, showing its loadProgressBox while
 * the request runs. Afterwards it shows either a thank-you message or the failure text through the
 * activity.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class FeedbackTask extends AsyncTask<String, Integer, Integer> {
    private boolean failed;
    private String errorMessage;
    final ContactUsFragment fragment;

    FeedbackTask(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays 0 on failure; showResult ignores this value and goes by the failed flag.
        int response = 0;

        ZaldelioAccountService client = new ZaldelioAccountService();

        try {
            // Expects two strings; with fewer, the index error is caught by the generic catch
            // below and reported as a failure.
            response = client.postFeedback(params[0], params[1]);
        } catch (ServiceException ex) {
            failed = true;
            errorMessage = ex.getMessage();
        } catch (Exception ex) {
            failed = true;
            errorMessage = ex.getMessage();
        }

        return response;
    }

    @Override
    protected void onPreExecute() {
        fragment.loadProgressBox.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Integer response) {
        showResult(response);
    }

    protected void showResult(Integer response) {
        // Nothing is shown once the fragment has detached, and the progress box is not hidden
        // either.
        if (fragment.isAdded()) {
            if (failed) {
                fragment.activity.showFailureAlert(errorMessage);
            } else {
                fragment.activity.showMessage("Thank you for your valuable feedback. We hope to serve you better.");
            }
            fragment.loadProgressBox.setVisibility(View.GONE);
        }
    }
}
