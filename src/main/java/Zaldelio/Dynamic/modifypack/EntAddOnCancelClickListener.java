/*
 * Cancel on EntAddOnFragment pops the most recent transaction off the activity's fragment back
 * stack; it does nothing when the stack is empty.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.FragmentManager;
import android.view.View;

class EntAddOnCancelClickListener implements View.OnClickListener {
	final EntAddOnFragment task;

	EntAddOnCancelClickListener(EntAddOnFragment mEntAddOnFragment) {
		this.task = mEntAddOnFragment;
	}

	@Override
	public void onClick(View arg0) {
		FragmentManager fmANG = task.activity.getFragmentManager();
		fmANG.popBackStack();
	}

}
