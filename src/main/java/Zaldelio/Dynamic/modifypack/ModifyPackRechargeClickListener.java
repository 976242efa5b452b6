/*
 * Handles the recharge button click by delegating straight to the fragment's submitPayment; unlike
 * the wallet listeners, it sets no payment fields first.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyPackRechargeClickListener implements View.OnClickListener {
    final ModifyPackFragment fragObj;

    ModifyPackRechargeClickListener(ModifyPackFragment fragObj) {
        this.fragObj = fragObj;
    }


    @Override
    public void onClick(View v) {
        fragObj.submitPayment();
    }

}
