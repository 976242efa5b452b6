/*
 * Asks ApiService for upgrade-paid à-la-carte packages using the scheme, language zone, zonal pack
 * and package selections held on RechargeAddAlacarteActivity, then decides the next step. A
 * failure shows a dialog that cannot be cancelled, and its OK finishes the activity. A non-empty
 * list goes to bulkInsertLcn. An empty list or a null result goes straight to goToPayment(true).
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class RechargeAlacartePackageTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>> {
        private boolean hasError = false;
        private String errorMessage;
        final RechargeAddAlacarteActivity activity;

        RechargeAlacartePackageTask(RechargeAddAlacarteActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<OfferPackageDetail> doInBackground(Integer... arg0) {
            ApiService service = new ApiService();
            // Without a reachable server no request is made, and the net_prob_msg string becomes
            // the error.
            if (!activity.isServerReachable()) {
                hasError = true;
                errorMessage = activity.getResources().getString(R.string.net_prob_msg);
            } else {
                try {
                    ArrayList<OfferPackageDetail> packages = service.getUpgradePaidAlaCartePackages(activity.subscriberSchemeId, activity.langZoneId, activity.zonalPackId, activity.entAlacartePackList, activity.selectedOptionalAlacarte);
                    return packages;
                } catch (ServiceException ex) {
                    hasError = true;
                    errorMessage = ex.getMessage();
                }
            }
            // Both error branches fall through to null; hasError, not the null, is what tells
            // onPostExecute to show the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<OfferPackageDetail> packages) {
            if (hasError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new RechargeAlacarteErrorListener(this));
                AlertDialog alert = builder.create();
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (packages != null) {
                if (packages.size() == 0) {
                    activity.goToPayment(true);
                } else {
                    activity.bulkInsertLcn(packages);
                }
            } else {
                activity.goToPayment(true);
            }
        }
    }
