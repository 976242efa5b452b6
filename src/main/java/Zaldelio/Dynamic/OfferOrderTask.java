/*
 * Places an offer upgrade order in the background and reports the resulting order id. onPreExecute
 * looks up and shows the progress box. requestOffer reads the app's version name, then calls
 * makeUpgradeTransaction with AppConfig.vcNo, five string parameters and that version.
 * showOfferResult shows an alert on failure, or a success message containing the returned id, and
 * then hides the progress box.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class OfferOrderTask extends AsyncTask {
    final GenActionBarActivity activity;
    private String vcNumber;
    private LinearLayout progressBox;
    private ViewGroup paymentLayout;
    private boolean failed;
    private String errorMessage;

    OfferOrderTask(GenActionBarActivity activity) {
        this.activity = activity;
    }

    protected String requestOffer(String... params) {
        String versionName;
        try {
            // If the lookup fails, the version name falls back to 1.0.0 and the order still goes
            // ahead.
            versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1.0.0";
        }

        ApiService apiService = new ApiService();

        try {
            // params must hold at least five strings; params[0] is the VC number kept in vcNumber.
            this.vcNumber = params[0];
            String response = apiService.makeUpgradeTransaction(AppConfig.vcNo, this.vcNumber, params[1], params[2], params[3], params[4], versionName);
            return response;
        } catch (ServiceException e2) {
            this.failed = true;
            // strip markup tags from the service error text
            this.errorMessage = e2.getMessage().replaceAll("\\<.*?>", "");
            return null;
        }
    }

    protected void showOfferResult(String result) {
        if (this.failed) {
            this.activity.showAlert(this.errorMessage);
        } else {
            this.activity.showMessage("Congrats! You have successfully availed this offer. Your order Id is " + result);
        }
        this.progressBox.setVisibility(View.GONE);
    }

    protected void onPreExecute() {
        this.progressBox = (LinearLayout) this.activity.findViewById(R.id.loadProgressBarBox);
        this.paymentLayout = (ViewGroup) this.activity.findViewById(R.id.layoutPayment);
        this.progressBox.setVisibility(View.VISIBLE);
    }

    protected Object doInBackground(Object... params) {
        // This cast works only when execute received an actual String[] array, such as new
        // String[]{...}; separate arguments passed to the raw execute would arrive as Object[].
        return requestOffer((String[]) params);
    }

    protected void onPostExecute(Object result) {
        showOfferResult((String) result);
    }
}
