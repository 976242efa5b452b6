/*
 * Opens the a-la-carte screen after pack validation. Before validating, it copies the HD or SD
 * zonal pack id into the owner's zonalPackId, depending on useAltZonal.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AddAlaCarteClickListener implements View.OnClickListener {
   final ModifyBasePackFragment owner;

   AddAlaCarteClickListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.keepSelPackDetails = true;
      AlacarteFragment alacarteFragment = new AlacarteFragment();
      ModifyBasePackFragment fragment = this.owner;
      int packId;
      // useAltZonal picks zonalPackHd, otherwise zonalPackSd. ZonalPackSpinnerListener sets both
      // ids, and a language zone change resets both to 0.
      if(this.owner.useAltZonal) {
         packId = this.owner.zonalPackHd;
      } else {
         packId = this.owner.zonalPackSd;
      }

      fragment.zonalPackId = packId;
      (new PackValidationTask(this.owner, alacarteFragment, "Add A-La-Carte")).execute(new Void[0]);
   }
}
