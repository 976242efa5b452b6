/*
 * On click, pops one entry from the host activity's fragment back stack, leaving the entertainment
 * add-on fragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RechargeEntAddOnCancelClickListener implements View.OnClickListener {

 	final RechargeEntAddOnFragment fragment;
 
 	RechargeEntAddOnCancelClickListener(RechargeEntAddOnFragment fragment) {
 		this.fragment = fragment;
 	}
 
 	@Override
 	public void onClick(View view) {
 		fragment.activity.getFragmentManager().popBackStack();
 	}
}
