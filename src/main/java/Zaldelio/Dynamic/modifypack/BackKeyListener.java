/*
 * Routes the hardware back key to the hosting activity's onBackPressed and acts only on key-down,
 * so one press gives one back. Every other key or action returns false and keeps default handling.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
   final ModifyBasePackFragment owner;

   BackKeyListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // back key pressed
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
         this.owner.navActivity.onBackPressed();
         return true;
      }

      return false;
   }
}
