package Zaldelio.Dynamic.modifypack;

import android.view.View;

class CancelClickListener4 implements View.OnClickListener {
	final ModifyRegionalFragment screen;

	CancelClickListener4(final ModifyRegionalFragment screen) {
		this.screen = screen;
	}

	public void onClick(final View v) {
		// Pops the top back-stack entry, which returns to the previous screen.
		screen.activity.getFragmentManager().popBackStack();
	}
}
