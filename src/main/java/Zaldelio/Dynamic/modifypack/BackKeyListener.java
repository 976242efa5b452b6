package Zaldelio.Dynamic.modifypack;

import android.view.KeyEvent;
import android.view.View;

/**
 * Goes back on back key down; returning false leaves the event for other handlers.
 */
class BackKeyListener implements View.OnKeyListener {
   final ModifyBasePackFragment owner;

   BackKeyListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // back key pressed
      if(keyCode == 4 && event.getAction() == 0) {
         this.owner.navActivity.onBackPressed();
         return true;
      }

      return false;
   }
}
