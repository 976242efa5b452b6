package Zaldelio.Dynamic.modifypack;

import android.view.View;

/**
 * Cancel returns to the previous screen by popping the back stack.
 */
class CancelClickListener7 implements View.OnClickListener {

 	final EntAddOnFragment2 fragment;
 
 	CancelClickListener7(EntAddOnFragment2 fragment) {
 		this.fragment = fragment;
 	}
 
 	@Override
 	public void onClick(View view) {
 		fragment.activity.getFragmentManager().popBackStack();
 	}
}
