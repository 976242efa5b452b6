/*
 * Handles the cancel click on the modify-pack screen by popping the activity's fragment back
 * stack, so the previous screen is shown again.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyPackCancelClickListener implements View.OnClickListener
{


	final ModifyPackFragment fragObj;
	
	ModifyPackCancelClickListener(ModifyPackFragment fragObj){
		this.fragObj = fragObj;
	}
	
	@Override
	public void onClick(View view) {
		fragObj.activity.getFragmentManager().popBackStack();

	}
	
}
