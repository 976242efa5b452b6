/*
 * Sends the deletion of the packs in DeleteAddOnFragment.selectedPackIds on a background thread.
 * The fragment's progress box is shown before the request and hidden after it. The result is
 * reported through the activity as either a success notice or the server's error text.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class DeletePacksTask extends AsyncTask<String, Integer, String> {
    private boolean failed;
    private String errorMessage;
    final DeleteAddOnFragment fragment;

    DeletePacksTask(DeleteAddOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        String response = null;

        ApiService client = new ApiService();

        try {
            response = client.deactivateAlaCarte(fragment.selectedPackIds);
        } catch (ServiceException ex) {
            failed = true;
            // Example: a message of "<b>Pack</b> not found" ends up as "Pack not found"; the lazy
            // match removes each tag on its own instead of everything between the first and last
            // bracket.
            errorMessage = ex.getMessage();
            // strip markup tags from the server message
            errorMessage = errorMessage.replaceAll("\\<.*?>", "");
        }

        return response;
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBox.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(String response) {
        showDeleteResult(response);
    }

    protected void showDeleteResult(String response) {
        // Results are dropped once the fragment is no longer attached, and in that case the
        // progress box is left as it was.
        if (fragment.isAdded()) {
            if (failed) {
                fragment.activity.showAlert(errorMessage);
            } else {
                fragment.activity
                        .showFailureAlert("Selected Add On Pack(s) have been deleted. It may take upto 15 minutes to reflect in account details.");
            }
            fragment.progressBox.setVisibility(View.GONE);
        }
    }
}
