/*
 * Fetches subscriber details for AppConfig.vcNo in the background for OldBaseNavigationActivity.
 * doInBackground records a service error or an unreachable server in hasError and errorMessage.
 * onPostExecute then shows an error dialog that cannot be cancelled, and its OK closes the
 * activity. On success nothing is shown.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;

class OldNavSubscriberTask extends AsyncTask<Void, Void, Subscriber> {
        private boolean hasError;
        private String errorMessage;
        final OldBaseNavigationActivity activity;

        OldNavSubscriberTask(OldBaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Subscriber doInBackground(Void... params) {
            ZaldelioAccountService service = new ZaldelioAccountService();
            Subscriber subscriber = null;
            // Reachability is tested before the service call; when it fails, the net_prob_msg
            // string is the error shown.
            if (activity.isServerReachable()) {
                try {
                    subscriber = service.getSubscriberDetails(activity, AppConfig.vcNo, "V");
                    return subscriber;
                } catch (ServiceException ex) {
                    hasError = true;
                    errorMessage = ex.getMessage();
                }
            } else {
                hasError = true;
                errorMessage = activity.getResources().getString(R.string.net_prob_msg);
            }
            return subscriber;
        }

        @Override
        protected void onPostExecute(Subscriber subscriber) {
            if (hasError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new OldNavSubscriberErrorListener(this));
                AlertDialog alert = builder.create();
                // An exception thrown by show() is printed and not rethrown, leaving the activity
                // open.
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
