/*
 * Opens the selected pack details screen through PackValidationTask. Unlike the tab buttons, it
 * leaves keepSelPackDetails unchanged, and its code matches ModifySelPackButtonListener.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifySelPackAltButtonListener implements View.OnClickListener {
   final ModifyBasePackFragment owner;

   ModifySelPackAltButtonListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      ModifySelPackDetailsFragment detailsFragment = new ModifySelPackDetailsFragment();
      (new PackValidationTask(this.owner, detailsFragment, "ModifySelPackDetails")).execute(new Void[0]);
   }
}
