/*
 * Opens the add-channel screen. A click keeps the selected pack details and passes a new
 * AddChannelFragment to PackValidationTask, which validates the pack before any navigation.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyAddChannelClickListener implements View.OnClickListener {
   final ModifyBasePackFragment owner;

   ModifyAddChannelClickListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.keepSelPackDetails = true;
      AddChannelFragment channelFragment = new AddChannelFragment();
      (new PackValidationTask(this.owner, channelFragment, "ModifyAddChannel")).execute(new Void[0]);
   }
}
