/*
 * Loads the base packs for the owner's language zone in the background and merges them into the
 * owner's scheme list. The request's pack type and offer type come from optionalFlag and
 * rechargeOfferType. On the UI thread, new schemes are tagged UPGRADE or DOWNGRADE, deduplicated
 * by scheme id through selectedIds, and appended. With flag D the grid is rebuilt directly;
 * otherwise SubscriberValidationTask runs next. Failures and empty results fall back to schemes
 * already held, or to a message.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class BasePackListTask extends AsyncTask<Void, Void, ArrayList<Scheme>> {
   final ModifyBasePackFragment owner;
   private boolean failed;
   private String errorMessage;

   BasePackListTask(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   protected ArrayList<Scheme> fetchBasePacks(Void... params) {
      ApiService api = new ApiService();
      String packType;
      ArrayList<Scheme> schemes = null;

      try {

         String offerType;
         // Flag D always requests UPGRADE packs; any other flag reuses the owner's current
         // rechargeType.
         if(this.owner.optionalFlag.equals("D")) {
            packType = "UPGRADE";
         } else {
            packType = this.owner.rechargeType;
         }

         // Offer type L is sent as AR. Otherwise the flag itself is sent, for example R.
         if(this.owner.rechargeOfferType.equals("L")) {
            offerType = "AR";
         } else {
            offerType = this.owner.optionalFlag;
         }

         String counter = AppConfig.vcNo;
         int zoneId = this.owner.langZoneId;
         return api.getBasePackList(counter, zoneId, packType, offerType);
      } catch (ServiceException e) {
         this.failed = true;
         this.errorMessage = e.getMessage();
         return schemes;
      }
   }

   protected void showBasePacks(ArrayList<Scheme> schemes) {
      // Every UI update waits on isAdded, because the task can finish after the fragment is
      // detached.
      if(this.owner.isAdded()) {
         if(this.failed) {
            System.out.println("# basepack zone getBasePackList mrthod name is V2GetBasePackList  fail errorStr" + this.errorMessage);
            // With flag D a failure shows no message; any schemes already loaded are redisplayed
            // instead.
            if(this.owner.optionalFlag.equalsIgnoreCase("D")) {
               if(this.owner.schemes != null && this.owner.schemes.size() > 0) {
                  this.owner.setupSchemeGrid();
               }

            } else {
               this.owner.navActivity.showMessage(this.errorMessage);
            }

            this.owner.loadProgressBox.setVisibility(View.GONE);
         } else if(schemes != null && schemes.size() > 0) {
            if(schemes != null && schemes.size() > 0) {
               for(int index = 0; index < schemes.size(); ++index) {
                  // Flag R tags each new scheme UPGRADE and any other flag tags it DOWNGRADE.
                  // BasePackItemClickListener later copies this tag into rechargeType.
                  if(this.owner.optionalFlag.equalsIgnoreCase("R")) {
                     schemes.get(index).setCode("UPGRADE");
                  } else {
                     schemes.get(index).setCode("DOWNGRADE");
                  }

                  // add each scheme only once
                  if(!this.owner.selectedIds.contains(Integer.valueOf(schemes.get(index).getSchemeId()))) {
                     this.owner.selectedIds.add(Integer.valueOf(schemes.get(index).getSchemeId()));
                     this.owner.schemes.add(schemes.get(index));
                  }
               }
            }

            // The progress box is hidden on the failure and empty-result paths; this path leaves it
            // to the grid setup or the next task.
            if(this.owner.optionalFlag.equalsIgnoreCase("D")) {
               this.owner.setupSchemeGrid();
            } else {
               (new SubscriberValidationTask(this.owner)).execute(new Void[0]);
            }
         } else {
            if(this.owner.schemes != null && this.owner.schemes.size() > 0) {
               this.owner.setupSchemeGrid();
            } else {
               this.owner.navActivity.showMessage("Base pack is not available.");
            }

            this.owner.loadProgressBox.setVisibility(View.GONE);
         }

      }
   }

   @Override
   protected ArrayList<Scheme> doInBackground(Void... params) {
      return this.fetchBasePacks(params);
   }

   @Override
   protected void onPostExecute(ArrayList<Scheme> schemes) {
      this.showBasePacks(schemes);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      this.owner.loadProgressBox.setVisibility(View.VISIBLE);
   }
}
