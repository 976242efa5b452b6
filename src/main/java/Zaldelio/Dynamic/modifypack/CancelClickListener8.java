package Zaldelio.Dynamic.modifypack;

import android.view.View;

class CancelClickListener8 implements View.OnClickListener
{


	final ModifyPackFragment fragObj;
	
	CancelClickListener8(ModifyPackFragment fragObj){
		this.fragObj = fragObj;
	}
	
	@Override
	public void onClick(View view) {
		// Cancel pops the back stack and returns to the previous screen.
		fragObj.activity.getFragmentManager().popBackStack();

	}
	
}
