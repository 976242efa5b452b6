/*
 * Fetches the current balance for the shared AppConfig.vcNo off the main thread and stores it in
 * the payment fragment. onPreExecute shows the progress box and disables the payment layout.
 * doInBackground delegates to fetchSubscriber, which records a failure in hasError and
 * errorMessage instead of throwing. onPostExecute then hands the result to applySubscriber on the
 * UI thread. The error fields are written in the background and read afterwards, and an AsyncTask
 * runs only once, so each load needs a new instance.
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

class PaymentSubscriberLoadTask extends AsyncTask<Void, Void, Subscriber> {
    /**
     * Set in the background when the server is unreachable or the service throws; applySubscriber
     * then shows errorMessage and skips the balance update.
     */
    private boolean hasError;
    private String errorMessage;
    final PaymentFragment fragment;

    PaymentSubscriberLoadTask(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBox.setVisibility(View.VISIBLE);
        fragment.activity.setViewsEnabled(fragment.paymentLayout, false);
    }

    protected Subscriber fetchSubscriber(Void... params) {
        Subscriber subResult = null;
        ApiService dishService = new ApiService();
        // An unreachable server skips the service call: the result stays null and the localized
        // network-problem text becomes the error.
        if (!fragment.activity.isServerReachable()) {
            hasError = true;
            errorMessage = fragment.activity.getResources().getString(
                    R.string.net_prob_msg);
        } else {
            try {
                subResult = dishService.getSubscriberCurrentBalance(AppConfig.vcNo);
            } catch (ServiceException ex) {
                hasError = true;
                errorMessage = ex.getMessage();
            }
        }
        return subResult;
    }

    protected void applySubscriber(Subscriber result) {
        // All UI work is skipped once the fragment is detached, because its views and activity can
        // no longer be relied on.
        if (fragment.isAdded()) {
            if (hasError) {
                // On error only the alert appears; the progress box stays visible and the payment
                // layout stays disabled.
                fragment.activity.showAlert(errorMessage);
            } else {
                // A null result with no error keeps the previous balance but still hides the
                // progress box and re-enables the layout.
                if (result != null) {
                    // set properties as per case
                    fragment.balance = result.getCurrentBalance();
                }
                Animation slideUp = AnimationUtils.loadAnimation(fragment.activity,
                        R.anim.fadeout);
                fragment.progressBox.startAnimation(slideUp);
                fragment.progressBox.setVisibility(View.GONE);

                Animation slideDown = AnimationUtils.loadAnimation(fragment.activity,
                        R.anim.fadein);
                fragment.paymentLayout.startAnimation(slideDown);
                fragment.activity.setViewsEnabled(fragment.paymentLayout, true);
            }
        }
    }

    @Override
    protected Subscriber doInBackground(Void...params) {
        return fetchSubscriber(params);
    }

    @Override
    protected void onPostExecute(Subscriber result) {
        applySubscriber(result);
    }
}
