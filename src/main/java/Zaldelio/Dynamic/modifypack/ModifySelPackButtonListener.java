/*
 * Passes a new ModifySelPackDetailsFragment to PackValidationTask under the action
 * ModifySelPackDetails, without touching keepSelPackDetails. Validation then decides whether that
 * screen opens.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifySelPackButtonListener implements View.OnClickListener {
   final ModifyBasePackFragment owner;

   ModifySelPackButtonListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      ModifySelPackDetailsFragment detailsFragment = new ModifySelPackDetailsFragment();
      (new PackValidationTask(this.owner, detailsFragment, "ModifySelPackDetails")).execute(new Void[0]);
   }
}
