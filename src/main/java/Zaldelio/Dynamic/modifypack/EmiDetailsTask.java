/*
 * Loads EMI plans in the background. The worker thread calls the API and records any exception
 * message. The UI thread then either shows that message or hands the list to the owning fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.EMIDetails;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Fetches the EMI plans for smsId and passes them to buildEmiSchedule.
 */
class EmiDetailsTask extends AsyncTask {
    final ModifyPackFragment owner;
    private String errorMessage;
    /**
     * failed and errorMessage are written on the worker thread and read in onPostExecute, which
     * AsyncTask runs after doInBackground finishes.
     */
    private boolean failed;
    private int attempts = 0;

    EmiDetailsTask(ModifyPackFragment modifyPackFragment) {
        owner = modifyPackFragment;
    }

    protected ArrayList<EMIDetails> fetchEmiDetails(Void... params) {
        ArrayList<EMIDetails> emiDetails = null;

        ApiService service = new ApiService();

        try {

            // Any exception is caught, not only ServiceException. The list then stays null and
            // failed is set.
            emiDetails = service.getEmiDetails(AppConfig.smsId);
        } catch (ServiceException ex) {
            failed = true;
            errorMessage = ex.getMessage();
        } catch (Exception e) {
            failed = true;
            errorMessage = e.getMessage();
        }

        return emiDetails;
    }

    protected void showEmiDetails(ArrayList<EMIDetails> emiDetails) {
        // The result is dropped if the fragment is no longer attached, because its activity and
        // views may be gone.
        if (owner.isAdded()) {
            if (failed) {
                owner.activity.showMessage(errorMessage);
            } else {
                owner.buildEmiSchedule(emiDetails);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchEmiDetails((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showEmiDetails((ArrayList<EMIDetails>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
