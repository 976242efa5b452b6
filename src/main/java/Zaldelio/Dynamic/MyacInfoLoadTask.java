/*
 * Loads subscriber details for AppConfig.vcNo in the background and then reveals
 * MyacInfoActivity's content. doInBackground calls ZaldelioAccountService.getSubscriberDetails
 * with the type "V" and records failures in hasError and errorMessage. onPostExecute restores the
 * views first. It then shows an error dialog whose OK finishes the activity, or shows the
 * subscriber and starts AlacartePriceTask.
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

class MyacInfoLoadTask extends AsyncTask<Void, Void, Subscriber> {
        private boolean hasError;
        private String errorMessage;
        final MyacInfoActivity activity;

        MyacInfoLoadTask(MyacInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Subscriber doInBackground(Void... params) {
            ZaldelioAccountService service = new ZaldelioAccountService();
            Subscriber subscriber = null;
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
            // The views are restored before the outcome is checked, so the main table is revealed
            // even when an error dialog follows.
            activity.setViewsEnabled(activity.scrollBlock, true);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
            activity.progressBox.startAnimation(anim);
            activity.progressBox.setVisibility(View.GONE);

            anim = AnimationUtils.loadAnimation(activity, R.anim.fadein);
            activity.mainTable.setVisibility(View.VISIBLE);
            activity.mainTable.startAnimation(anim);

            if (hasError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new MyacInfoErrorClickListener(this));
                AlertDialog alert = builder.create();
                // A failure inside show() is printed and swallowed.
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // showSubscriber runs before AlacartePriceTask is started, so the subscriber view
                // is filled before the price lookup begins.
                activity.showSubscriber(subscriber);
                new AlacartePriceTask(activity).execute();
            }
        }
    }
