/*
 * Validates the owner's zone and scheme with the service before the base pack screen is left. The
 * network check and the request run in the background. On the UI thread, a failure shows a message
 * and validation code 1 hands over to proceedToPackDetails. Any other code with a target fragment
 * and a non-empty action either fetches the package price first or, for zone 11, goes straight to
 * navigateToConfirmation.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackValidationDetails;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.Fragment;
import android.os.AsyncTask;
import android.view.View;

class PackValidationTask extends AsyncTask<Void, Void, PackValidationDetails> {
   final ModifyBasePackFragment owner;
   String action = "";
   Fragment fragment;
   private boolean failed = false;
   private String errorMessage;

   public PackValidationTask(ModifyBasePackFragment owner, Fragment fragment, String action) {
      this.owner = owner;
      this.fragment = fragment;
      this.action = action;
   }

   protected PackValidationDetails validatePack(Void... params) {
      PackValidationDetails details = null;
      // With no network the request is skipped and the network message becomes the error, which
      // onPackValidated then shows.
      if(!this.owner.navActivity.isNetworkAvailable()) {
         this.failed = true;
         this.errorMessage = this.owner.navActivity.getResources().getString(R.string.net_prob_msg);
      } else {
         ApiService api = new ApiService();

         try {
            details = api.getPreValidation(this.owner.langZoneId, ModifyBasePackFragment.schemeId, AppConfig.stateCounter3, "R");
            return details;
         } catch (ServiceException e) {
            this.failed = true;
            this.errorMessage = e.getMessage();
         }
      }

      return details;
   }

   protected void onPackValidated(PackValidationDetails details) {
      if(this.failed) {
         this.owner.navActivity.showMessage(this.errorMessage);
      } else {
         // packChanged and packValidation are set even when no navigation follows, for example a
         // code other than 1 with an empty action.
         this.owner.packChanged = true;
         this.owner.packValidation = details;
         if(this.owner.packValidation.getValidationCode() == 1) {
            this.owner.hasValidation = true;
            this.owner.proceedToPackDetails();
         } else if(this.fragment != null && !this.action.equalsIgnoreCase("")) {
            if(this.owner.langZoneId != 11) {
               if(this.owner.navActivity.isNetworkAvailable()) {
                  (new PackagePriceTask(this.owner, this.fragment, this.action)).execute(new String[0]);
               } else {
                  this.owner.navActivity.showMessage(this.owner.navActivity.getResources().getString(R.string.net_prob_msg));
               }
            } else {
               this.owner.navigateToConfirmation(this.fragment, this.action);
            }
         }
      }

      // Hidden on every path, including when PackagePriceTask is still running, because that task
      // does not show the box again.
      this.owner.loadProgressBox.setVisibility(View.GONE);
   }

   @Override
   protected PackValidationDetails doInBackground(Void... params) {
      return this.validatePack(params);
   }

   @Override
   protected void onPostExecute(PackValidationDetails details) {
      this.onPackValidated(details);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      this.owner.loadProgressBox.setVisibility(View.VISIBLE);
   }
}
