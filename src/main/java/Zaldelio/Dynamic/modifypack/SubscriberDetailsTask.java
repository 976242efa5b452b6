/*
 * Loads the subscriber's common details in one request and uses them to build the base pack
 * screen: the language zone spinner, the scheme grid and the offer package detail. It preselects
 * the zone whose id equals AppConfig.stateCounter2, and defaults the shared schemeId to the first
 * scheme when none is set. It then follows the same offer-detail branch as OfferPackageDetailTask,
 * chaining RegionalPackListTask when the zone, scheme and offer type allow it. The spinner
 * listener is attached only after the initial selection is set.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.adapters.SchemePackAdapter;
import Zaldelio.Dynamic.model.GetSubscribersCommonDetailResult;
import Zaldelio.Dynamic.model.LanguageZone;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class SubscriberDetailsTask extends AsyncTask<Void, Void, GetSubscribersCommonDetailResult> {
   final ModifyBasePackFragment owner;
   /**
    * Package-visible because LanguageZoneSelectListener reads entries from it by spinner position.
    */
   ArrayList<LanguageZone> languageZones = null;
   private boolean failed;
   private GetSubscribersCommonDetailResult result;
   private String errorMessage;

   SubscriberDetailsTask(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   protected GetSubscribersCommonDetailResult fetchSubscriberDetails(Void... params) {
      ApiService api = new ApiService();

      try {
         // Both catch blocks record the message for the UI step. On failure the result field is
         // returned, which stays null because the assignment never completed.
         this.result = api.getSubscribersCommonDetail(AppConfig.commonDetailCode, AppConfig.stateCounter2, AppConfig.stateCode3, "SR", 1, "", "");
         return this.result;
      } catch (ServiceException e) {
         this.failed = true;
         this.errorMessage = e.getMessage();
      } catch (Exception e) {
         this.failed = true;
         this.errorMessage = e.getMessage();
      }

      return this.result;
   }

   protected void showSubscriberDetails(GetSubscribersCommonDetailResult result) {
      if(this.owner.isAdded()) {
         if(this.failed) {
            this.owner.navActivity.showMessage(this.errorMessage);
            this.owner.loadProgressBox.setVisibility(View.GONE);
         } else if(result != null) {
            // selectedIndex stays 0 when no zone id matches, so the first zone is preselected. If
            // several match, the last one wins.
            int selectedIndex = 0;
            this.languageZones = result.getLanguageZones();
            this.owner.schemes = result.getSchemes();
            OfferPackageDetail detail = result.getOfferPackageDetail();
            if(this.languageZones.size() > 0 && this.languageZones != null) {

               // preselect the configured language zone
               for(int index = 0; index < this.languageZones.size(); ++index) {
                  if(AppConfig.stateCounter2 == this.languageZones.get(index).getId()) {
                     selectedIndex = index;
                  }
               }

               ArrayAdapter adapter = new ArrayAdapter(this.owner.navActivity, R.layout.simple_spinner_item_smaller, this.languageZones);
               adapter.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);
               this.owner.langZoneSpinner.setAdapter(adapter);
               // Passing false selects without animation, and the listener is set only after this
               // call.
               this.owner.langZoneSpinner.setSelection(selectedIndex, false);
               this.owner.langZoneSpinner.setOnItemSelectedListener(new LanguageZoneSelectListener(this));
            } else {
               this.owner.langZoneId = 0;
               this.owner.navActivity.showMessage("Language zone is not availabe.");
               this.owner.loadProgressBox.setVisibility(View.GONE);
            }

            if(this.owner.schemes != null && this.owner.schemes.size() > 0) {
               // schemeId is static and keeps its value across fragment instances, so an earlier
               // choice is kept. Only 0 falls back to the first scheme.
               if(ModifyBasePackFragment.schemeId == 0) {
                  ModifyBasePackFragment.schemeId = this.owner.schemes.get(0).getSchemeId();
                  this.owner.schemeName = this.owner.schemes.get(0).getDisplayName();
                  // Here totalAmount comes from getPackCount, whereas BasePackItemClickListener
                  // sets it from getPriority.
                  this.owner.totalAmount = this.owner.schemes.get(0).getPackCount();
               }

               this.owner.zonalSelection = Integer.valueOf(0);
               this.owner.optionalFlag = "R";
               // The adapter receives langZoneId as it stands after the zone branch above, which
               // is 0 when no zones were returned.
               this.owner.packAdapter = new SchemePackAdapter(this.owner.getActivity(), this.owner.schemes, this.owner.langZoneId);
               this.owner.packGrid.setAdapter(this.owner.packAdapter);
            } else {
               this.owner.zonalRegionalLayout.setVisibility(View.GONE);
            }

            if(detail != null) {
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
                  this.owner.navActivity.showMessage(this.owner.navActivity.getResources().getString(R.string.net_prob_msg));
                  this.owner.zonalPackSd = 0;
                  this.owner.zonalPackHd = 0;
                  this.owner.basePackName = "";
                  this.owner.zonalSelection = Integer.valueOf(0);
               }
            } else {
               // A missing offer detail clears langZoneId and hides the regional layout, even when
               // zones and schemes were set up above.
               this.owner.langZoneId = 0;
               this.owner.navActivity.showMessage(this.errorMessage);
               this.owner.loadProgressBox.setVisibility(View.GONE);
               this.owner.zonalRegionalLayout.setVisibility(View.GONE);
            }
         }
      }

   }

   @Override
   protected GetSubscribersCommonDetailResult doInBackground(Void... params) {
      return this.fetchSubscriberDetails(params);
   }

   @Override
   protected void onPostExecute(GetSubscribersCommonDetailResult result) {
      this.showSubscriberDetails(result);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      // Hidden by most branches of showSubscriberDetails or, on the regional path, by
      // RegionalPackListTask.
      this.owner.loadProgressBox.setVisibility(View.VISIBLE);
   }
}
