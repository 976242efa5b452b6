/*
 * Fetches the offer package detail for the owner's language zone and the shared scheme id, then
 * stores its price, package id and offer id on the owner. For zone 11, scheme 72 or offer type L
 * it finishes there. Otherwise it chains RegionalPackListTask, which then hides the progress box
 * and re-enables input. A service error, a null detail or a lost network stops the chain with a
 * message.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class OfferPackageDetailTask extends AsyncTask<Void, Void, OfferPackageDetail> {
   final ModifyBasePackFragment owner;
   private boolean failed;
   private String errorMessage;

   OfferPackageDetailTask(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   /**
    * The request reads the static schemeId set by BasePackItemClickListener or
    * SubscriberDetailsTask. A service error is recorded for the UI step, and null is returned.
    */
   protected OfferPackageDetail fetchOfferPackage(Void... params) {
      OfferPackageDetail detail = null;
      ApiService api = new ApiService();

      try {
         detail = api.getOfferPackageDetail(AppConfig.vcNo, this.owner.langZoneId, ModifyBasePackFragment.schemeId);
         return detail;
      } catch (ServiceException e) {
         this.failed = true;
         this.errorMessage = e.getMessage();
         return detail;
      }
   }

   protected void showOfferPackage(OfferPackageDetail detail) {
      if(this.owner.isAdded()) {
         if(this.failed) {
            this.owner.navActivity.showMessage(this.errorMessage);
            System.out.println("# basepack zone getOfferPackageDetail mrthod name is V2GetOfferPackageDetail fail errorStr is-->" + this.errorMessage);
            this.owner.loadProgressBox.setVisibility(View.GONE);
            this.owner.navActivity.setViewsEnabled(this.owner.mainBlock, true);
         } else if(detail != null) {
            // minCount replaces the priority value BasePackItemClickListener stored as the base
            // pack price. cfDays and conaxId become offerPackageId and offerId. The regional task
            // started below gets reload true, while ZonalPackSpinnerListener passes false.
            this.owner.currentBasePackPrice = detail.getMinCount();
            this.owner.offerPackageId = detail.getCfDays();
            this.owner.offerId = detail.getConaxId();
            Log.i("offerID", "offerID=====" + this.owner.offerId);
            // these zones, schemes and offers skip the regional pack list
            if(this.owner.langZoneId == 11 || ModifyBasePackFragment.schemeId == 72 || this.owner.rechargeOfferType.equalsIgnoreCase("L")) {
               this.owner.loadProgressBox.setVisibility(View.GONE);
               this.owner.navActivity.setViewsEnabled(this.owner.mainBlock, true);
               this.owner.zonalRegionalLayout.setVisibility(View.GONE);
            } else if(this.owner.navActivity.isNetworkAvailable()) {
               (new RegionalPackListTask(this.owner)).execute(new Boolean[]{Boolean.valueOf(true)});
            } else {
               // With no network the zonal state is reset and the progress box is hidden.
               this.owner.navActivity.showMessage(this.owner.navActivity.getResources().getString(R.string.net_prob_msg));
               this.owner.zonalPackSd = 0;
               this.owner.zonalPackHd = 0;
               this.owner.basePackName = "";
               this.owner.zonalSelection = Integer.valueOf(0);
               this.owner.loadProgressBox.setVisibility(View.GONE);
               this.owner.navActivity.setViewsEnabled(this.owner.mainBlock, true);
               return;
            }
         } else {
            // A null detail without a service error clears langZoneId and hides the regional
            // layout, but leaves the main block as it was.
            this.owner.langZoneId = 0;
            this.owner.navActivity.showMessage(this.errorMessage);
            this.owner.loadProgressBox.setVisibility(View.GONE);
            this.owner.zonalRegionalLayout.setVisibility(View.GONE);
         }

      }
   }

   @Override
   protected OfferPackageDetail doInBackground(Void... params) {
      return this.fetchOfferPackage(params);
   }

   @Override
   protected void onPostExecute(OfferPackageDetail detail) {
      this.showOfferPackage(detail);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      // The progress box shown here is hidden by this task's own ending branches or, on the
      // regional path, by RegionalPackListTask.
      this.owner.loadProgressBox.setVisibility(View.VISIBLE);
   }
}
