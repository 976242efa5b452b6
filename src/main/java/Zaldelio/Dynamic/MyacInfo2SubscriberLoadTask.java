/*
 * Loads subscriber details for AppConfig.vcNo in the background and reveals MyacInfoActivity2's
 * content when done. doInBackground calls ZaldelioAccountService.getSubscriberDetails with the
 * type "V" and records failures in hasError and errorMessage. onPostExecute always re-enables the
 * scroll block, fades out the progress box and fades in the main table. It then either shows an
 * error dialog whose OK finishes the activity, or starts MyacInfo2OfferLoadTask and displays the
 * subscriber.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class MyacInfo2SubscriberLoadTask extends AsyncTask<Void, Void, Subscriber> {

        private boolean hasError;
        private String errorMessage;

        final MyacInfoActivity2 activity;

        MyacInfo2SubscriberLoadTask(MyacInfoActivity2 activity) {
            this.activity = activity;
        }

        @Override
        protected Subscriber doInBackground(Void... params) {
            ZaldelioAccountService service = new ZaldelioAccountService();
            Subscriber subscriber = null;
            // With no reachable server the service is not called, and the net_prob_msg text
            // becomes the error.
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
            activity.setViewsEnabled(activity.scrollBlock, true);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
            activity.progressBox.startAnimation(anim);
            activity.progressBox.setVisibility(View.GONE);

            anim = AnimationUtils.loadAnimation(activity, R.anim.fadein);
            activity.mainTable.setVisibility(View.VISIBLE);
            activity.mainTable.startAnimation(anim);

            if (hasError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // setCancelable(false) leaves the OK button as the way out, and that button
                // finishes the activity.
                builder.setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new MyacInfo2SubscriberErrorListener(this));
                AlertDialog alert = builder.create();
                // Any exception from show() is printed and otherwise ignored.
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new MyacInfo2OfferLoadTask(activity).execute();
                activity.showSubscriberDetails(subscriber);
            }
        }
    }
