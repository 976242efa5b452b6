package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ActiveServicesClickListener4 implements
		View.OnClickListener {
	final ModifyRegionalFragment screen;

	ActiveServicesClickListener4(
			final ModifyRegionalFragment screen) {
		this.screen = screen;
	}

	public void onClick(final View v) {
		// Opens active services only when enough regional packs are selected.
		ActiveServicesFragment addActiveServicesFragment = new ActiveServicesFragment();
		screen.checkAndShow(addActiveServicesFragment,
				"ActiveServices");
	}
}
