/*
 * Handles the cancel click on the HD regional screen by popping the top entry off the hosting
 * activity's fragment back stack, which shows the previous screen again.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyHdRegionalCancelClickListener implements View.OnClickListener {
    final ModifyHdRegionalFragment fragment;
    
    ModifyHdRegionalCancelClickListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }
    
    @Override
    public void onClick(View v) {
        this.fragment.navigationActivity.getFragmentManager().popBackStack();
    }
}
