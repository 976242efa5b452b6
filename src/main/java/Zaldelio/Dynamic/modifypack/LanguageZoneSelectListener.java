/*
 * Reacts to a new language zone in the spinner that SubscriberDetailsTask sets up. It stores the
 * zone's id and name on the owner, resets the scheme, zonal pack and selection state, and sets
 * optionalFlag to R. It reloads the base pack list when the network is available.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.view.View;
import android.widget.AdapterView;

class LanguageZoneSelectListener implements AdapterView.OnItemSelectedListener {
   final SubscriberDetailsTask parent;

   LanguageZoneSelectListener(SubscriberDetailsTask parent) {
      this.parent = parent;
   }

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      this.parent.owner.langZoneId = this.parent.languageZones.get(position).getId();
      this.parent.owner.langZoneName = this.parent.languageZones.get(position).getName();
      this.parent.owner.zonalSelection = Integer.valueOf(0);
      // Resetting the static schemeId to 0 makes SubscriberDetailsTask fall back to the first
      // scheme the next time it runs.
      ModifyBasePackFragment.schemeId = 0;
      this.parent.owner.zonalPackSd = 0;
      this.parent.owner.zonalPackHd = 0;
      this.parent.owner.basePackName = "";
      this.parent.owner.zonalSelection = Integer.valueOf(0);
      // Flag R makes BasePackListTask request the owner's rechargeType and tag the loaded schemes
      // UPGRADE.
      this.parent.owner.optionalFlag = "R";
      // selectedIds is cleared together with schemes so that the duplicate check in BasePackListTask
      // starts fresh.
      if(this.parent.owner.schemes != null && this.parent.owner.schemes.size() > 0) {
         this.parent.owner.selectedIds.clear();
         this.parent.owner.schemes.clear();
      }

      // reload the base packs for the chosen zone
      if(this.parent.owner.navActivity.isNetworkAvailable()) {
         // Input stays disabled during the reload. The shown code re-enables it through
         // OfferPackageDetailTask and RegionalPackListTask.
         this.parent.owner.navActivity.setViewsEnabled(this.parent.owner.mainBlock, false);
         this.parent.owner.zonalRegionalLayout.setVisibility(View.GONE);
         (new BasePackListTask(this.parent.owner)).execute(new Void[0]);
      } else {
         this.parent.owner.navActivity.showMessage(this.parent.owner.navActivity.getResources().getString(R.string.net_prob_msg));
      }

   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {
   }
}
