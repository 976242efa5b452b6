/*
 * Decides where continue leads from the add channel screen. When the fragment came from
 * MERAAPNAPACK it goes to ModifyPackFragment, and otherwise to PaymentFragment with the selected
 * packages and their total, or it shows a toast when nothing is selected.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Sets the action to perform when the continue button is clicked
 */
class AddChannelContinueClickListener implements View.OnClickListener {
	final AddChannelFragment addChannelFragment;
	
	AddChannelContinueClickListener(
			AddChannelFragment addChannelFragment) {
		this.addChannelFragment = addChannelFragment;
	}

	@Override
	public void onClick(View v) {
		if(addChannelFragment.fromScreen.equalsIgnoreCase("MERAAPNAPACK")) {
			ModifyPackFragment mPackFragment = new ModifyPackFragment();
			addChannelFragment.navigateTo(mPackFragment, "AddChannelSummary");
		}else{
			// With no adapter, a click does nothing.
			if(addChannelFragment.adapter != null) {
				// The returned summary is discarded here.
				addChannelFragment.adapter.getSelectedSummary();
				ArrayList<OfferPackageDetail> selectedPackages = addChannelFragment.adapter.getSelectedList();

				if(selectedPackages != null && selectedPackages.size() > 0) {
					// The cast to int drops any fraction, so 199.9 becomes 199.
					addChannelFragment.amount = (int) addChannelFragment.adapter.getTotalAmount();

					Fragment paymentFragment = new PaymentFragment();

					Bundle bundle = new Bundle();
					// The payment screen always gets fromScreen MERAAPNAPACK and rechargeType
					// ALACARTE on this path, with the list stored as a Serializable.
					bundle.putString("fromScreen", "MERAAPNAPACK");
					bundle.putString("rechargeType", "ALACARTE");
					bundle.putInt("amount", addChannelFragment.amount);
					bundle.putSerializable("selectedPackList", (ArrayList<OfferPackageDetail>) selectedPackages);
					paymentFragment.setArguments(bundle);
					FragmentTransaction paymentFragmentTransaction = addChannelFragment.getFragmentManager().beginTransaction();
					paymentFragmentTransaction.replace(R.id.frame_container, paymentFragment, "AddChannelSummary");
					paymentFragmentTransaction.addToBackStack("AddChannelSummary");
					// commitAllowingStateLoss lets the switch go through even after the activity
					// has saved its state, where a plain commit would throw.
					paymentFragmentTransaction.commitAllowingStateLoss();
				}
				else{
					Toast.makeText(addChannelFragment.activity,"Please select channel",Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
