/*
 * Fetches the annual package price for the owner's zone and the shared scheme id and stores it on
 * the owner. It then calls navigateToConfirmation with the fragment and tag that
 * PackValidationTask passed through.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.Fragment;
import android.os.AsyncTask;

class PackagePriceTask extends AsyncTask<String, Void, PackagePriceDetails> {
   final ModifyBasePackFragment owner;
   private String tag = "";
   private boolean failed;
   private String errorMessage;
   private Fragment fragment;

   public PackagePriceTask(ModifyBasePackFragment owner, Fragment fragment, String tag) {
      this.owner = owner;
      this.fragment = fragment;
      this.tag = tag;
   }

   /**
    * The String parameters are not read. A service error and any other exception are both recorded
    * for the UI step, and null is returned.
    */
   protected PackagePriceDetails fetchPackagePrice(String... params) {
      ApiService api = new ApiService();

      try {
         PackagePriceDetails details = api.getAnnualPackageDetail(this.owner.langZoneId, ModifyBasePackFragment.schemeId);
         return details;
      } catch (ServiceException e) {
         this.failed = true;
         this.errorMessage = e.getMessage();
      } catch (Exception e) {
         this.failed = true;
         this.errorMessage = e.getMessage();
      }

      return null;
   }

   protected void handlePackagePrice(PackagePriceDetails details) {
      // If the fragment is detached nothing happens. A null result without an error also ends
      // here, with no navigation and no message.
      if(this.owner.isAdded()) {
         if(this.failed) {
            this.owner.navActivity.showMessage(this.errorMessage);
         } else if(details != null) {
            this.owner.packagePriceDetails = details;
            this.owner.navigateToConfirmation(this.fragment, this.tag);
         }

      }
   }

   @Override
   protected PackagePriceDetails doInBackground(String... params) {
      return this.fetchPackagePrice(params);
   }

   @Override
   protected void onPostExecute(PackagePriceDetails details) {
      this.handlePackagePrice(details);
   }

   @Override
   protected void onPreExecute() {
      // No progress indicator is shown, since PackValidationTask hides the box right after
      // starting this task.
      super.onPreExecute();
   }
}
