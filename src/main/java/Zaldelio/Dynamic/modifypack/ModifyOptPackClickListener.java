/*
 * Opens the optional a-la-carte screen. A click keeps the selected pack details and passes a new
 * ModifyOptionalAlacarteFragment to PackValidationTask, which validates the pack before
 * navigating.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyOptPackClickListener implements View.OnClickListener {
   final ModifyBasePackFragment owner;

   ModifyOptPackClickListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.keepSelPackDetails = true;
      ModifyOptionalAlacarteFragment optionalFragment = new ModifyOptionalAlacarteFragment();
      (new PackValidationTask(this.owner, optionalFragment, "ModifyOptPack")).execute(new Void[0]);
   }
}
