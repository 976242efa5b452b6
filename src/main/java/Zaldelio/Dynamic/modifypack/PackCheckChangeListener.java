package Zaldelio.Dynamic.modifypack;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Counts checked regional packs in owner.zonalSelection, capped at owner.regionalCount.
 */
class PackCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   final ModifyBasePackFragment owner;

   PackCheckChangeListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Log.d("", "Check action");
      // keep the number of checked packs within the allowed regional count
      if(button.isChecked() && this.owner.zonalSelection.intValue() >= this.owner.regionalCount.intValue()) {
         // Unchecking here calls this listener again and takes the else branch, which lowers the
         // count by one, so the count is raised first. For example, with a cap of 2 and a count
         // of 2, a third check leaves the count at 2.
         this.owner.zonalSelection = Integer.valueOf(this.owner.zonalSelection.intValue() + 1);
         button.setChecked(false);
      } else if(button.isChecked()) {
         ModifyBasePackFragment fragment = this.owner;
         fragment.zonalSelection = Integer.valueOf(this.owner.zonalSelection.intValue() + 1);
      } else {
         ModifyBasePackFragment fragment = this.owner;
         fragment.zonalSelection = Integer.valueOf(this.owner.zonalSelection.intValue() - 1);
      }

   }
}
