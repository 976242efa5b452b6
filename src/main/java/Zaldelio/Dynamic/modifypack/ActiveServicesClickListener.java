/*
 * Opens the active services screen. A click marks the owner's selected pack details to be kept,
 * then hands a new ActiveServicesFragment to PackValidationTask, which decides whether navigation
 * happens.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ActiveServicesClickListener implements View.OnClickListener {
   final ModifyBasePackFragment owner;

   ActiveServicesClickListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.keepSelPackDetails = true;
      ActiveServicesFragment servicesFragment = new ActiveServicesFragment();
      (new PackValidationTask(this.owner, servicesFragment, "ActiveServices")).execute(new Void[0]);
   }
}
