/*
 * Requests upgrade-paid à-la-carte packages from ApiService using the scheme, language zone, zonal
 * pack and selections stored on RechargeEntAddAlacarteActivity, and picks the next screen from the
 * answer. Errors are recorded in hasError and errorMessage and shown in a dialog that cannot be
 * cancelled, whose OK finishes the activity. A non-empty result goes to bulkInsertLcn. An empty or
 * null result calls goToPayment(true).
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class RechargeEntPackageTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>> {
        private boolean hasError = false;
        private String errorMessage;
        final RechargeEntAddAlacarteActivity activity;

        RechargeEntPackageTask(RechargeEntAddAlacarteActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<OfferPackageDetail> doInBackground(Integer... arg0) {
            ApiService service = new ApiService();
            // The service is not called when the server is unreachable; the net_prob_msg string is
            // reported instead.
            if (!activity.isServerReachable()) {
                hasError = true;
                errorMessage = activity.getResources().getString(R.string.net_prob_msg);
            } else {
                try {
                    // The fourth argument is the activity's selectedAdditionalPackageList;
                    // RechargeAlacartePackageTask passes entAlacartePackList in the same position.
                    ArrayList<OfferPackageDetail> packages = service.getUpgradePaidAlaCartePackages(activity.subscriberSchemeId,
                                                                                                     activity.langZoneId,
                                                                                                     activity.zonalPackId,
                                                                                                     activity.selectedAdditionalPackageList,
                                                                                                     activity.selectedOptionalAlacarte);
                    return packages;
                } catch (ServiceException ex) {
                    hasError = true;
                    errorMessage = ex.getMessage();
                }
            }
            // Reached only after an error, where hasError is already set, so onPostExecute shows
            // the dialog rather than going to payment.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<OfferPackageDetail> packages) {
            if (hasError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new RechargeEntErrorListener(this));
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
