/*
 * Loads the subscriber's existing à-la-carte packages off the UI thread and stores them on
 * MyacInfoActivity2. onPreExecute disables the scroll block and shows the progress box.
 * doInBackground calls ApiService.getExistingAlaCarteList. onPostExecute either shows the error
 * message or replaces activity.offerPackages, then re-enables the views and hides the progress
 * box. Errors travel from the background thread to onPostExecute through hasError and
 * errorMessage.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class MyacInfo2OfferLoadTask extends AsyncTask<String, Integer, ArrayList<OfferPackageDetail>> {

        /**
         * Written only in doInBackground and read in onPostExecute; AsyncTask runs those two in
         * that order, so no extra synchronisation is used.
         */
        private boolean hasError;
        private String errorMessage;

        final MyacInfoActivity2 activity;

        MyacInfo2OfferLoadTask(MyacInfoActivity2 activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<OfferPackageDetail> doInBackground(String... args) {
            ApiService service = new ApiService();
            ArrayList<OfferPackageDetail> alacartePacks = null;
            // An unreachable server is treated like a service failure, with the net_prob_msg
            // string as the message.
            if (activity.isServerReachable()) {
                try {
                    alacartePacks = service.getExistingAlaCarteList();
                    return alacartePacks;
                } catch (ServiceException ex) {
                    hasError = true;
                    errorMessage = ex.getMessage();
                }
            } else {
                hasError = true;
                errorMessage = activity.getResources().getString(R.string.net_prob_msg);
            }
            return alacartePacks;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.setViewsEnabled(activity.scrollBlock, false);
            activity.progressBox.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<OfferPackageDetail> alacartePacks) {
            int packagePrice = 0;
            if (hasError) {
                activity.showMessage(errorMessage);
            } else {
                // A null or empty list leaves the previous offerPackages in place.
                if (alacartePacks != null && alacartePacks.size() > 0) {
                    activity.offerPackages = alacartePacks;
                    for (int i = 0; i < activity.offerPackages.size(); i++) {
                        packagePrice += activity.offerPackages.get(i).getPrice();
                    }
                }
            }
            activity.setViewsEnabled(activity.scrollBlock, true);
            activity.progressBox.setVisibility(View.GONE);
        }
    }
