/*
 * Applies a zonal pack picked in the spinner. It copies the pack's ids and name into the owner,
 * restarts the regional selection count, and reloads the regional packs with reload false.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ZonalPackSpinnerListener implements AdapterView.OnItemSelectedListener {
   final ModifyBasePackFragment owner;
   private final ArrayList zoneList;

   ZonalPackSpinnerListener(ModifyBasePackFragment owner, ArrayList zoneList) {
      this.owner = owner;
      this.zoneList = zoneList;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // zoneList is expected to hold OfferPackageDetail items. regionalCount becomes the HD pack
      // id and offerId becomes the SD id that RegionalPackListTask sends.
      this.owner.zonalPackHd = ((OfferPackageDetail)this.zoneList.get(position)).getRegionalCount();
      this.owner.zonalPackSd = ((OfferPackageDetail)this.zoneList.get(position)).getOfferId();
      this.owner.basePackName = ((OfferPackageDetail)this.zoneList.get(position)).getPackageName();
      this.owner.zonalSelection = Integer.valueOf(0);
      (new RegionalPackListTask(this.owner)).execute(new Boolean[]{Boolean.valueOf(false)});
      Log.i("selectedSWPackageCodeZT", "zonalPackID==" + this.owner.zonalPackSd);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
