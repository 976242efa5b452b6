/*
 * Fetches the troubleshooting list off the main thread for TroubleshootingFragment. onPreExecute
 * shows a spinner, and doInBackground calls the account service, turning a ServiceException into
 * an error flag and message. onPostExecute dismisses the spinner, then shows a failure alert or
 * passes a non-empty list to the fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.TroubleshootingDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class TroubleshootingLoadTask extends AsyncTask {
	private ProgressDialog progressDialog;
    private boolean hasError;
    private String errorMessage;
    final TroubleshootingFragment owner;

    TroubleshootingLoadTask(TroubleshootingFragment fragment) {
        owner = fragment;
    }

    protected ArrayList<TroubleshootingDetail> loadTroubleshooting(String... params) {

        ZaldelioAccountService accountService = new ZaldelioAccountService();
        ArrayList<TroubleshootingDetail> result = null;

        try {
            result = accountService.getTroubleshootingList();
        } catch (ServiceException ex) {
            this.hasError = true;
            this.errorMessage = ex.getMessage();
        }
        return result;
    }

    protected void showResult(ArrayList<TroubleshootingDetail> result) {

        // If the fragment is no longer attached, this step is skipped, so its views and activity
        // are not touched.
        if (owner.isAdded()) {
            progressDialog.cancel();

            if (this.hasError) {
                this.owner.activity.showFailureAlert(this.errorMessage);
            } else {
                // A null or empty result with no error changes nothing on screen and shows no
                // message.
                if (result != null && result.size() > 0) {
                    this.owner.showTroubleshooting(result);
                }
            }
        }
    }

    /**
     * Runs on a worker thread, and the untyped return is cast back to a list in onPostExecute on
     * the main thread.
     */
    protected Object doInBackground(Object[] params) {
        return this.loadTroubleshooting((String[]) params);
    }

    protected void onPostExecute(Object result) {
        this.showResult((ArrayList) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.owner.activity);
        this.progressDialog.setMessage("Please Wait....");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.show();
    }
}
