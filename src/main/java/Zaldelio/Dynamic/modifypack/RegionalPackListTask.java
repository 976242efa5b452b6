/*
 * Loads the regional packs for the owner's zone, the shared scheme id and the SD zonal pack. It
 * then either passes them with the reload flag to showZonalPacks or hides the zonal regional
 * layout. It starts with reload true after offer details load, and with false when a zonal pack is
 * picked in the spinner. Whatever the outcome, its UI step re-enables the main block and hides the
 * progress box, closing the chains begun by the other tasks.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class RegionalPackListTask extends AsyncTask<Boolean, Void, ArrayList<OfferPackageDetail>> {
   final ModifyBasePackFragment owner;
   private boolean failed;
   private String errorMessage;
   private Boolean reload;

   RegionalPackListTask(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   protected ArrayList<OfferPackageDetail> fetchRegionalPacks(Boolean... params) {
      ArrayList<OfferPackageDetail> packs = null;
      ApiService api = new ApiService();
      // Each shown caller passes exactly one Boolean, which is kept for the UI step.
      this.reload = params[0];

      try {
         String counter = AppConfig.vcNo;
         int zoneId = this.owner.langZoneId;
         int schemeId = ModifyBasePackFragment.schemeId;
         // Only zonalPackSd is sent as the pack id; useAltZonal is sent alongside it as a separate
         // flag.
         int zonalPackId = this.owner.zonalPackSd;
         boolean useAltZonal = this.owner.useAltZonal;
         packs = api.getRegionalPackList(counter, zoneId, schemeId, zonalPackId, useAltZonal);
      } catch (ServiceException e) {
         this.failed = true;
         this.errorMessage = e.getMessage();
      }

      return packs;
   }

   protected void showRegionalPacks(ArrayList<OfferPackageDetail> packs) {
      if(this.owner.isAdded()) {
         if(this.failed) {
            System.out.println("# basepack zone getRegionalPackList fail eror is-->" + this.errorMessage);
            // messages prefixed with "Display:" are shown inline
            if(this.errorMessage.startsWith("Display:")) {
               // For an error of Display:Pack unavailable, the text after the first colon, Pack
               // unavailable, goes into flagMsgText instead of a popup.
               this.owner.flagMsgText.setText(this.errorMessage.substring(this.errorMessage.indexOf(":") + 1));
               this.owner.flagMsgText.setVisibility(View.VISIBLE);
            } else {
               this.owner.navActivity.showMessage(this.errorMessage);
            }

            this.owner.zonalRegionalLayout.setVisibility(View.GONE);
         } else {
            // The null check runs before packs.size(), so a null list without failure hides the layout.
            if(packs == null || packs.size() <= 0) {
               this.owner.zonalRegionalLayout.setVisibility(View.GONE);
            } else {
               this.owner.showZonalPacks(packs, this.reload);
            }

            // A successful load clears any inline message left by an earlier failure.
            this.owner.flagMsgText.setVisibility(View.GONE);
         }

         this.owner.navActivity.setViewsEnabled(this.owner.mainBlock, true);
         this.owner.loadProgressBox.setVisibility(View.GONE);
      }
   }

   @Override
   protected ArrayList<OfferPackageDetail> doInBackground(Boolean... params) {
      return this.fetchRegionalPacks(params);
   }

   @Override
   protected void onPostExecute(ArrayList<OfferPackageDetail> packs) {
      this.showRegionalPacks(packs);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      this.owner.loadProgressBox.setVisibility(View.VISIBLE);
   }
}
