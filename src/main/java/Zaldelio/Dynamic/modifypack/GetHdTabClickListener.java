package Zaldelio.Dynamic.modifypack;

import android.app.Fragment;
import android.view.View;

/**
 * Validates the add-on selection, then opens the optional à-la-carte screen.
 */
class GetHdTabClickListener implements View.OnClickListener {

	final ModifyPaidAddOnFragment fragment;

	GetHdTabClickListener(ModifyPaidAddOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Fragment toFragment = new ModifyOptionalAlacarteFragment();
		fragment.validateAndProceed(toFragment, "ModifyOptPack");
	}

}
