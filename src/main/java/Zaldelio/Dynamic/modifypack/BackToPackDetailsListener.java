/*
 * Back-button handler for the options-menu action view. It opens a new
 * ModifySelPackDetailsFragment through openFragment, which carries the current selection state in
 * its arguments and applies no selection checks.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class BackToPackDetailsListener implements View.OnClickListener {
    final ModifyHdRegionalFragment fragment;


    BackToPackDetailsListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }

    @Override
    public void onClick(View v) {
    	ModifySelPackDetailsFragment modifypacksmanage = new ModifySelPackDetailsFragment();

        fragment.openFragment(modifypacksmanage,"ModifySelPackDetails");
    }
}
