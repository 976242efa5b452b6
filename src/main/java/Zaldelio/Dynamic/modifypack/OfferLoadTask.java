/*
 * Loads the user's offers in the background after SubscriberLoadTask, with the fragment's progress
 * box shown. showOffers copies the last offer of type "recharge" into the fragment's lastAmount,
 * offerAmount and both offer labels. It then shows or hides the offer layout, attaches
 * OfferDetailsClickListener to the terms link and fades the progress box out.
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

class OfferLoadTask extends AsyncTask {


    /**
     * Written in loadOffers on the background thread and read in showOffers on the main thread.
     */
    private String errorMessage;
    private boolean failed;

    final InstantRechargePaymentFragment owner;

    protected void showOffers(ArrayList<OfferOnlyforU> offerlist) {

        if(owner.isAdded()) {
            if (!failed) {

                if (offerlist != null && offerlist.size() > 0) {
                    // Each recharge offer overwrites the fields, so the last one in the list wins;
                    // with none, lastAmount keeps its earlier value.
                    for (int i = 0; i < offerlist.size(); i++) {
                        // The type match ignores case, so "Recharge" and "RECHARGE" both match.
                        if (offerlist.get(i).getOfferType().toLowerCase().equalsIgnoreCase("recharge")) {

                            owner.lastAmount = offerlist.get(i).getOfferLink();
                            owner.offerAmount = offerlist.get(i).getOfferPrice();
                            // Both labels turn the "<br/>" markup into newlines. The contains test
                            // and the value both read element i.
                            owner.firstOfferLabel = offerlist.get(i).getOfferImageUrl().contains("<br/>")? offerlist.get(i).getOfferImageUrl().replace("<br/>", "\n"):offerlist.get(i).getOfferImageUrl();
                            // This reads the same element i as the first label.
                            owner.secondOfferLabel = offerlist.get(i).getOfferImageUrl().contains("<br/>")? offerlist.get(i).getOfferImageUrl().replace("<br/>", "\n"):offerlist.get(i).getOfferImageUrl();
                        }
                    }
                    // A non-empty lastAmount shows the offer layout and hands the whole list to
                    // the fragment; an empty one hides the layout and shows a no-offer note.
                    if(!owner.lastAmount.equals("")){
                        owner.onlyForYouLayout.setVisibility(View.VISIBLE);
                        owner.showOffers(offerlist);
                    }else{
                        owner.onlyForYouLayout.setVisibility(View.GONE);
                        owner.rechargeOfferText.setText("No offer available");
                    }

                    // Attached for any non-empty list, even when no recharge offer was found.
                    owner.termsLink.setOnClickListener(new OfferDetailsClickListener(this));
                } else {
                    owner.rechargeOfferText.setText("No offer available");
                }
            }

            // Runs after a failure too, so the progress box fades out whenever the fragment is
            // attached.
            Animation anim = AnimationUtils.loadAnimation(owner.activity, R.anim.fadeout);
            owner.loadProgressBox.startAnimation(anim);
            owner.loadProgressBox.setVisibility(View.GONE);
        }
    }
    protected ArrayList<OfferOnlyforU> loadOffers(
                                                  Void[] params) {
        ArrayList<OfferOnlyforU> offerlist = null;
        ApiService dapi = new ApiService();
        try {
            offerlist = dapi.getOnlyForYouOffers();
        } catch (Exception e) {
            failed = true;
            errorMessage = e.getMessage();
        }
        return offerlist;
    }

    protected Object doInBackground(Object[] aobj)
    {
        return loadOffers((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showOffers((ArrayList)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        owner.loadProgressBox.setVisibility(View.VISIBLE);
    }

    OfferLoadTask(InstantRechargePaymentFragment fragment) {
        owner = fragment;
    }

}
