/*
 * Fetches the offers for OnlyForYouFragment on a background thread and hands the result back on
 * the main thread. doInBackground delegates to fetchOffers, which records any exception in
 * hasError and errorMessage instead of throwing. onPostExecute then reads those fields in
 * showOffers.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

class OnlyForYouLoader extends AsyncTask {

    private boolean hasError;
    private String errorMessage;
    final OnlyForYouFragment host;

    OnlyForYouLoader(OnlyForYouFragment onlyForYouFragment) {
        host = onlyForYouFragment;
    }

    /**
     * Catches every Exception, so a failing call yields null plus the error flag rather than
     * crashing the background thread.
     */
    protected ArrayList<OfferOnlyforU> fetchOffers(Void... params) {
        ArrayList<OfferOnlyforU> offers = null;
        ApiService api = new ApiService();

        try {
            offers = api.getOnlyForYouOffers();
        } catch (Exception e) {
            hasError = true;
            errorMessage = e.getMessage();
        }

        return offers;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        host.progressBox.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOffers((Void[]) params);
    }

    protected void showOffers(ArrayList<OfferOnlyforU> offers) {
        // Check if Fragment is currently added to Activity
        if (host.isAdded()) {
            // An error takes precedence over data; a null or empty list with no error shows the
            // fixed no-offer alert.
            if (hasError) {
                host.activity.showFailureAlert(errorMessage);
            } else if (offers != null && offers.size() > 0) {
                host.showOffers(offers);
            }else {
                host.activity.showFailureAlert("No offer is available right now.");
            }
            Animation animation = AnimationUtils.loadAnimation(host.activity, R.anim.fadeout);
            host.progressBox.startAnimation(animation);
            host.progressBox.setVisibility(View.GONE);
        }
    }

    protected void onPostExecute(Object offers) {
        showOffers((ArrayList<OfferOnlyforU>) offers);
    }

}
