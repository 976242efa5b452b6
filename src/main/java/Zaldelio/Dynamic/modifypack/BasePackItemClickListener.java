/*
 * Handles a tap on a base pack in the scheme grid. It highlights the tapped position and copies
 * that scheme's id, name and price into the owner and the shared static schemeId. When the scheme
 * differs from AppConfig.stateCode3 it clears earlier add-on selections, then maps the scheme's
 * code to a recharge type and starts OfferPackageDetailTask. Nothing happens while the progress
 * box is visible or before it exists.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.AlacarteExpandableAdapter;
import Zaldelio.Dynamic.adapters.OfferPackageExpandableAdapter;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class BasePackItemClickListener implements AdapterView.OnItemClickListener {
   final ModifyBasePackFragment owner;

   BasePackItemClickListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // ignore taps while a request is running
      if(this.owner.loadProgressBox != null && this.owner.loadProgressBox.getVisibility() != View.VISIBLE) {
         // packChanged is cleared here; PackValidationTask sets it again after a successful
         // validation.
         this.owner.packChanged = false;
         this.owner.packAdapter.setSelectedPosition(position);
         this.owner.packAdapter.notifyDataSetChanged();
         this.owner.checkoutForBasePackChange = true;
         this.owner.checkoutButton.setBackgroundResource(0);
         this.owner.checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
         // schemeId is static, so OfferPackageDetailTask, PackValidationTask, PackagePriceTask and
         // RegionalPackListTask all read the value set here.
         ModifyBasePackFragment.schemeId = this.owner.schemes.get(position).getSchemeId();
         this.owner.schemeName = this.owner.schemes.get(position).getDisplayName();
         // Both amounts take the scheme's priority. OfferPackageDetailTask later overwrites
         // currentBasePackPrice with the detail's min count.
         this.owner.totalAmount = this.owner.schemes.get(position).getPriority();
         this.owner.currentBasePackPrice = this.owner.schemes.get(position).getPriority();
         // Restarts the count that PackCheckChangeListener holds against regionalCount.
         this.owner.zonalSelection = Integer.valueOf(0);
         // a different base pack drops every earlier selection
         if(ModifyBasePackFragment.schemeId != AppConfig.stateCode3) {
            this.owner.optionAlacarteList = new ArrayList();
            this.owner.entPacks = new ArrayList();
            this.owner.selectedEntPacks = new ArrayList();
            this.owner.selectedPaidAddOnPacks = new ArrayList();
            this.owner.selectedAlaCartePacks = new ArrayList();
            this.owner.selectedRegionalPacks = new ArrayList();
            this.owner.selectedHdRegionalPacks = new ArrayList();
            this.owner.selectedPacks = new ArrayList();
            this.owner.selectedMeraApnaPacks = new ArrayList();
            this.owner.selectedActiveServices = new ArrayList();
            this.owner.selectedOptionalAlacarte = "0";
            this.owner.optionalAlacarteAmount = 0;
            // Each static adapter list is cleared together with its paired selection list in
            // AddChannelFragment or AlacarteFragment, so the two stay in step.
            if(OfferPackageExpandableAdapter.selectedPackages != null && OfferPackageExpandableAdapter.selectedPackages.size() > 0) {
               OfferPackageExpandableAdapter.selectedPackages.clear();
               AddChannelFragment.selectedChannelPairs.clear();
            }

            if(AlacarteExpandableAdapter.selectedPacks != null && AlacarteExpandableAdapter.selectedPacks.size() > 0) {
               AlacarteExpandableAdapter.selectedPacks.clear();
               AlacarteFragment.selectedPairs.clear();
            }
         }

         // D becomes DOWNGRADE and R becomes UPGRADE. Any other code passes through unchanged,
         // including the UPGRADE or DOWNGRADE tags that BasePackListTask writes.
         this.owner.rechargeType = this.owner.schemes.get(position).getCode();
         if(this.owner.rechargeType != null && this.owner.rechargeType.equalsIgnoreCase("D")) {
            this.owner.rechargeType = "DOWNGRADE";
         } else if(this.owner.rechargeType != null && this.owner.rechargeType.equalsIgnoreCase("R")) {
            this.owner.rechargeType = "UPGRADE";
         }

         // PackValidationTask sets hasValidation back to true when the service returns validation
         // code 1.
         this.owner.hasValidation = false;
         (new OfferPackageDetailTask(this.owner)).execute(new Void[0]);
      }

   }
}
