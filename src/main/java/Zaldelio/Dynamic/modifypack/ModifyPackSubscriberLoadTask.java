/*
 * Loads the subscriber's current balance off the UI thread, then chains the scheme price lookup.
 * onPreExecute shows the progress box and disables the payment area. doInBackground checks the
 * network and calls the service, recording any failure in loadFailed and errorMessage.
 * onPostExecute, back on the UI thread, re-enables the payment area and stores the balance in
 * basePriceFloat. It also swaps the progress box for the payment area and starts a
 * SchemePriceTask.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ModifyPackSubscriberLoadTask extends AsyncTask<Void, Void, Subscriber> {
    final ModifyPackFragment fragment;

    /**
     * Message for the alert in onPostExecute when loadFailed is set; it is written on the
     * background thread and read only after that thread finishes.
     */
    private String errorMessage;

    private boolean loadFailed;

    ModifyPackSubscriberLoadTask(ModifyPackFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Subscriber doInBackground(Void... params) {
        /**
         * Loads the subscriber information.
         */
        ApiService service = new ApiService();
        Subscriber subscriber = null;
        // With no network, the service is not called and null is returned, so onPostExecute alerts
        // with the network message taken from resources.
        if (!fragment.activity.isNetworkAvailable()) {
            this.loadFailed = true;
            this.errorMessage = fragment.getResources().getString(R.string.net_prob_msg);
        } else {
            try {
                subscriber = service.getSubscriberCurrentBalance(AppConfig.vcNo);
            }
            catch (ServiceException e) {
                this.loadFailed = true;
                this.errorMessage = e.getMessage();
            }
        }
        return subscriber;
    }

    @Override
    protected void onPostExecute(Subscriber subscriber) {
        /**
         * Processes the result returned from the asynchronous subscriber load
         * task.
         */
        if (fragment.isAdded()) {
            // Re-enable the payment box.
            fragment.activity.setViewsEnabled(fragment.paymentRelativeLayout, true);
            // A failure shows an alert but still falls through to reveal the payment area and
            // start the price lookup.
            if (this.loadFailed) {
                fragment.activity.showAlert(errorMessage);
            } else if (subscriber != null) {
                // basePriceFloat keeps its earlier value when the subscriber is null without a
                // recorded failure.
                fragment.basePriceFloat = subscriber.getCurrentBalance();
            }

            // Show the payment box and hide the loading indicator.
            Animation fadeout = AnimationUtils.loadAnimation(fragment.activity, R.anim.fadeout);
            fragment.loadProgressBox.startAnimation(fadeout);
            // Setting GONE right after the fade-out starts hides the box at once rather than when
            // the animation ends.
            fragment.loadProgressBox.setVisibility(View.GONE);

            Animation fadein = AnimationUtils.loadAnimation(fragment.activity, R.anim.fadein);
            fragment.paymentRelativeLayout.startAnimation(fadein);

            // Load the package upgrades, downgrades.
            if (fragment.activity.isNetworkAvailable()) {
                SchemePriceTask task = new SchemePriceTask(fragment);
                // The price task gets the subscriber as its only parameter, which is null when the
                // balance load failed.
                task.execute(new Subscriber[] { subscriber });
            } else {
                // The network is checked again here, so a connection lost after the background
                // step gives a message instead of a second task.
                fragment.activity.showMessage(fragment.activity.getResources().getString(R.string.net_prob_msg));
            }

        }
    }

    @Override
    protected void onPreExecute() {
        /**
         * Shows the loading indicator.
         */
        fragment.loadProgressBox.setVisibility(View.VISIBLE);

        // Keeps the user from acting on the payment area until onPostExecute enables it again,
        // whether or not the load succeeded.
        fragment.activity.setViewsEnabled(fragment.paymentRelativeLayout, false);
    }
}
