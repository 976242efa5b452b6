/*
 * Loads the subscriber's existing à la carte packages in the background and shows their summed
 * price on MyacInfoActivity. onPreExecute disables the scroll block and shows the progress box.
 * doInBackground calls loadOfferPackages, which records any failure in failed and errorMessage.
 * onPostExecute passes the list to showOfferPackages. That method stores a non-empty list in
 * activity.offerPackages for AlacarteClickListener, writes the total or "NA", and then restores
 * the views.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

class AlacartePriceTask extends AsyncTask {
    final MyacInfoActivity activity;
    /**
     * Written in loadOfferPackages on the background thread and read afterwards in
     * showOfferPackages.
     */
    private boolean failed;
    private String errorMessage;

    AlacartePriceTask(MyacInfoActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<OfferPackageDetail> loadOfferPackages(String... args) {
        ApiService apiService = new ApiService();
        // When the server is unreachable, no request is made and the network-problem string
        // becomes the error.
        if (this.activity.isServerReachable()) {
            try {
                return apiService.getExistingAlaCarteList();
            } catch (ServiceException e) {
                this.failed = true;
                this.errorMessage = e.getMessage();
                return null;
            }
        }
        this.failed = true;
        this.errorMessage = this.activity.getResources().getString(R.string.net_prob_msg);
        return null;
    }

    protected void showOfferPackages(ArrayList<OfferPackageDetail> offerPackages) {
        if (this.failed) {
            this.activity.showMessage(this.errorMessage);
        } else if (offerPackages != null && offerPackages.size() > 0) {
            this.activity.offerPackages = offerPackages;
            int totalPrice = 0;
            for (int i = 0; i < this.activity.offerPackages.size(); i++) {
                // The running sum is cast back to int after each addition. If getPrice returns
                // fractions, each step truncates: prices 99.5 and 50.5 give 99, then 149, not 150.
                totalPrice = (int) (totalPrice + ((OfferPackageDetail) this.activity.offerPackages.get(i)).getPrice());
            }
            ((TextView) this.activity.findViewById(R.id.txtAlacartePrice)).setText("Rs." + totalPrice);
        } else {
            ((TextView) this.activity.findViewById(R.id.txtAlacartePrice)).setText("NA");
        }
        // This runs on every path, including failure, so the views disabled in onPreExecute are
        // always re-enabled.
        this.activity.setViewsEnabled(this.activity.scrollBlock, true);
        this.activity.progressBox.setVisibility(View.GONE);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.setViewsEnabled(this.activity.scrollBlock, false);
        this.activity.progressBox.setVisibility(View.VISIBLE);
    }

    protected Object doInBackground(Object... args) {
        return loadOfferPackages();
    }

    protected void onPostExecute(Object result) {
        showOfferPackages((ArrayList) result);
    }
}
