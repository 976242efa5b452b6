/*
 * Checks the regional add-on selection when the user continues from the HD regional screen. It
 * opens the recharge step only when the selection meets the fragment's minimum and bonus-count
 * rules; otherwise it shows a message.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyHdRegionalContinueClickListener implements View.OnClickListener {
    final ModifyHdRegionalFragment fragment;
    
    ModifyHdRegionalContinueClickListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }
    
    @Override
    public void onClick(View view) {
        // The adapter only exists once the pack list has loaded
        if (this.fragment.adp == null) {
            return;
        }
        // Index 0 holds the selected pack list text and index 1 the selected count as text; a
        // count that is not a whole number makes parseInt throw.
        String[] summary = this.fragment.adp.getSelectedSummary();
        this.fragment.countEntPack = Integer.parseInt(summary[1]);
        this.fragment.rgnAddOnPackList = summary[0];
        // The minimum check runs first; e.g. with minimumHRCount 2 and one pack chosen, the bonus
        // rule below is never reached.
        if (this.fragment.minimumHRCount > this.fragment.countEntPack) {
            this.fragment.navigationActivity.showMessage("Please select minimum " + this.fragment.minimumHRCount + " HD Regional Add On pack(s)");
        } else {
        	 int count = this.fragment.packagePriceDetails.getBonusCount();
        	 // Passes when langZoneId is 11, when the bonus count is 1 or less, or when enough
        	 // packs are chosen; e.g. a bonus count of 3 needs at least 2 packs.
        	 if (this.fragment.langZoneId == 11 || count <= 1 ||  this.fragment.countEntPack >= count - 1) {
        		 this.fragment.openRechargeRegPack(false);
        	        return;
        	 } else {
        		 this.fragment.navigationActivity.showMessage("Please select " + (count - 1) + " regional pack.");
        	 } 
        	
            
        }
    }
}
