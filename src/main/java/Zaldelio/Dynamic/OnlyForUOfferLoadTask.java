/*
 * Loads the "only for you" offers from ApiService off the UI thread and hands them to
 * OnlyForUOfferActivity. onPreExecute shows the progress box. onPostExecute reports the outcome
 * and then fades the box out: an error alert, the offers, or a plain message when none came back.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

    class OnlyForUOfferLoadTask extends AsyncTask<Void, Void, ArrayList<OfferOnlyforU>> {
        private boolean hasError;
        private String errorMessage;

        final OnlyForUOfferActivity activity;
        OnlyForUOfferLoadTask(OnlyForUOfferActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<OfferOnlyforU> doInBackground(Void... unused) {
            ApiService service = new ApiService();
            ArrayList<OfferOnlyforU> offers = null;
            // Any exception is caught here, not only ServiceException, and there is no
            // reachability check, so network failures also arrive as an alert carrying the
            // exception message.
            try {

                offers = service.getOnlyForYouOffers();
                return offers;
            } catch (Exception e) {
                hasError = true;
                errorMessage =  e.getMessage();
            }
            return offers;
        }

        @Override
        protected void onPostExecute(ArrayList<OfferOnlyforU> offers) {
            if(hasError){
                activity.showAlert(errorMessage);

            }else{
                // A null or empty list without an error counts as no offers.
                if (offers != null && offers.size() > 0) {
                    activity.showOffers(offers);
                } else {
                    activity.showMessage("offers not availalbe.");
                }
            }

            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
            activity.progressBox.startAnimation(anim);
            activity.progressBox.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.progressBox.setVisibility(View.VISIBLE);
        }
    }
