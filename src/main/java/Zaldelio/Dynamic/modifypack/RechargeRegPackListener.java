/*
 * Wired to btn_cancel. A tap jumps straight to the regional add-on step through
 * openRechargeRegPack, skipping the count checks in continueWithFragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RechargeRegPackListener implements View.OnClickListener {
    final ModifyHdRegionalFragment fragment;
    
    RechargeRegPackListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.openRechargeRegPack(false);
    }
}
