/*
 * Handles the add-channel button of AddGenreChannelFragment. From the MERAAPNAPACK screen it hands
 * off to proceedToSummary(true). Otherwise it reads the channel adapter's selection: when at least
 * one package is chosen, it opens PaymentFragment with an ALACARTE recharge type, the truncated
 * total and the selected list; when none is chosen, it shows a toast asking for a selection.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class AddChannelClickListener implements View.OnClickListener {

	final AddGenreChannelFragment parentFragment;

	AddChannelClickListener(AddGenreChannelFragment addChannelFragment) {
		this.parentFragment = addChannelFragment;
	}

	@Override
	public void onClick(View v) {
		// The check uses equalsIgnoreCase, so any casing of MERAAPNAPACK takes the summary path.
		if (parentFragment.fromScreen.equalsIgnoreCase("MERAAPNAPACK")) {
			parentFragment.proceedToSummary(true);
		} else {
			// With no adapter yet, the click does nothing.
			if (parentFragment.channelAdapter != null) {
				// Runs before the selected packages and the total are read from the same adapter.
				parentFragment.channelAdapter.buildSelectionSummary();
				ArrayList<OfferPackageDetail> selectedServices = parentFragment.channelAdapter.getSelectedPackages();
				if (selectedServices != null && selectedServices.size() > 0) {
					// The amount is truncated to an int and set as selectionCount. For example, 49.9
					// gives 49.
					int AddChannelAmount = (int) parentFragment.channelAdapter.getTotalAmount();
					parentFragment.selectionCount = AddChannelAmount;
					Fragment fragment1 = new PaymentFragment();
					Bundle bundle = new Bundle();
					bundle.putString("fromScreen", "MERAAPNAPACK");
					bundle.putString("rechargeType", "ALACARTE");
					bundle.putInt("amount", parentFragment.selectionCount);
					bundle.putSerializable("selectedPackList", selectedServices);
					fragment1.setArguments(bundle);
					FragmentManager fragmentManager = parentFragment.getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.frame_container, fragment1, "AddChannelSummary");
					// Added under its tag so that Back returns to the channel screen.
					fragmentTransaction.addToBackStack("AddChannelSummary");
					fragmentTransaction.commitAllowingStateLoss();
				} else {
					Toast.makeText(parentFragment.activity, "Please select channel",Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
