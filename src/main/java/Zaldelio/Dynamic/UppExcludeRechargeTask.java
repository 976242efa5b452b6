/*
 * Submits an UPP exclude recharge through ApiService off the UI thread. It takes seven string
 * arguments and parses some of them into numbers. Before the call it shows the activity's progress
 * layout. Afterwards it shows the stored error message when the call failed or returned "0".
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class UppExcludeRechargeTask extends AsyncTask {
    final GenActionBarActivity activity;
    private int attempts = 0;
    private boolean failed;
    private String errorMessage;

    UppExcludeRechargeTask(GenActionBarActivity activity) {
        this.activity = activity;
    }

    protected String callService(String... args) {
        ApiService apiService = new ApiService();

        try {
            // Arguments 0, 3 and 4 are parsed as int and argument 6 as double. A malformed number
            // throws, which the second catch records as a failure.
            String excludeRecharge = apiService.submitUppExcludeRecharge(Integer.parseInt(args[0]), args[1], args[2], Integer.parseInt(args[3]), Integer.parseInt(args[4]), args[5], Double.valueOf(Double.parseDouble(args[6])).doubleValue());
            return excludeRecharge;
        } catch (ServiceException e) {
            this.failed = true;
            this.errorMessage = e.getMessage();
            return null;
        } catch (Exception e2) {
            this.failed = true;
            this.errorMessage = e2.getMessage();
            return null;
        }
    }

    protected void showResult(String result) {
        // failed is tested first, so a null result from a failed call is never dereferenced.
        if (this.failed || result.equalsIgnoreCase("0")) {
            this.activity.showMessage(this.errorMessage);
        }
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    protected void onPreExecute() {
        this.activity.layout.setVisibility(View.VISIBLE);
    }

    protected Object doInBackground(Object... args) {
        return callService((String[]) args);
    }

    protected void onPostExecute(Object result) {
        showResult((String) result);
    }
}
