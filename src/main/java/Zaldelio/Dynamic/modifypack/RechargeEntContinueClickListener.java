/*
 * On click, stores the adapter's selected pack list and count in the fragment, then calls
 * navigateToRechargeEntPack, which recomputes the total itself.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RechargeEntContinueClickListener implements View.OnClickListener {

	final RechargeEntAddOnFragment fragment;
 	RechargeEntContinueClickListener(RechargeEntAddOnFragment fragment) {
 		this.fragment = fragment;
 	}
 
 	@Override
 	public void onClick(View view) {
 		String packList="",code="";
 		
 		
 			// Expects a two-element array of pack list then count; the adapter is non-null here
 			// because the button is enabled only after showOfferPackages.
 			String[] selectedArr = fragment.adapter.getSelectedSummary();
 			packList = selectedArr[0];
 			code=selectedArr[1];
 			// The count must be a decimal integer string, e.g. "3" gives 3; anything else makes
 			// parseInt throw NumberFormatException.
 			fragment.countEntPack = Integer.parseInt(code);
			fragment.entAlacartePackList = packList;
		
 		int amount;
 		
 		if(fragment.adapter!=null)
 			amount = fragment.totalAmount+ fragment.adapter.sumSelectedAmount();
 		else
 			amount = fragment.totalAmount;
 		
 		fragment.navigateToRechargeEntPack(false);
 	}
}
